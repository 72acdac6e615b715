/*
 * Tests Tools' date helpers: parsing year, month and day strings, where -1 marks a refused input,
 * and calculatorDay, the signed number of days from today's date in GMT+8.
 */
package com.gallera.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void yearIsParsedAndEmptyIsRefused() {
        assertEquals(2020, Tools.StringToYear("2020"));
        assertEquals(-1, Tools.StringToYear(""));
        assertEquals(-1, Tools.StringToYear(null));
        // Non-numeric text that is not empty is not refused with -1; the NumberFormatException
        // escapes to the caller.
        assertThrows(NumberFormatException.class, () -> Tools.StringToYear("abc"));
    }

    @Test
    public void monthMustBeOneToTwelve() {
        assertEquals(1, Tools.StringToMont("1"));
        assertEquals(12, Tools.StringToMont("12"));
        assertEquals(-1, Tools.StringToMont("0"));
        assertEquals(-1, Tools.StringToMont("13"));
        assertEquals(-1, Tools.StringToMont(""));
    }

    @Test
    public void dayMustLieInThatMonth() {
        assertEquals(31, Tools.StringToDay(2023, 1, "31"));
        assertEquals(28, Tools.StringToDay(2023, 2, "28"));
        // 2023 is not a leap year, so 29 February is refused there, while the same day in 2024 is
        // accepted.
        assertEquals(-1, Tools.StringToDay(2023, 2, "29"));
        assertEquals(29, Tools.StringToDay(2024, 2, "29"));
        assertEquals(-1, Tools.StringToDay(2023, 2, "30"));
        assertEquals(-1, Tools.StringToDay(2023, 4, "31"));
        assertEquals(31, Tools.StringToDay(2024, 5, "31"));
        assertEquals(31, Tools.StringToDay(2023, 12, "31"));
        assertEquals(-1, Tools.StringToDay(2023, 1, "0"));
        assertEquals(-1, Tools.StringToDay(2023, 1, ""));
    }

    @Test
    public void calculatorDayCountsFromTodayInGmt8AcrossDaylightSaving() {
        TimeZone zone = TimeZone.getDefault();
        // New York differs from GMT+8 and observes daylight saving, so a count tied to the default
        // zone would go wrong near midnight or across a transition; the finally block restores the
        // zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            LocalDate today = LocalDate.now(ZoneId.of("GMT+8"));
            // 400 days each way spans more than a year, crossing both daylight-saving transitions;
            // for example, today plus 3 days must give 3, and today minus 3 must give -3.
            for (int offset = -400; offset <= 400; offset++) {
                LocalDate date = today.plusDays(offset);
                assertEquals(offset, Tools.calculatorDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth()));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

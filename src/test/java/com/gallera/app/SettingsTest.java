/*
 * Robolectric tests of the three screens reached from the settings tab: the day calculator,
 * feedback and About. openFromSettings opens the main screen, switches to the settings page,
 * presses a row and launches the intent it starts. pickDate drives the date dialog that each
 * calculator button opens.
 */
package com.gallera.app;

import static com.gallera.app.HomeTest.text;
import static com.gallera.app.HomeTest.typeDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gallera.app.activity.CalculationDayActivity;
import com.gallera.app.baseActivity.AboutActivity;
import com.gallera.app.baseActivity.FeedbackActivity;
import com.gallera.app.baseActivity.MainActivity;
import com.gallera.app.dialog.BottomResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the settings page of the main screen and presses the row with the given id. */
    static AppCompatActivity openFromSettings(int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_personal).performClick();
        StartApp.shownPage(main).getView().findViewById(row).performClick();
        return StartApp.open(shadowOf(main).getNextStartedActivity());
    }

    /** Presses button, enters the date in the dialog that opens and confirms it. */
    static BottomResultDialog pickDate(View button, String year, String month, String day) {
        button.performClick();
        // The newest dialog is the one the press just opened.
        BottomResultDialog dialog = (BottomResultDialog) ShadowDialog.getLatestDialog();
        typeDate(dialog.getWindow().getDecorView(), year, month, day);
        dialog.findViewById(R.id.dialog_ok).performClick();
        return dialog;
    }

    @Test
    public void dayCalculatorCountsWholeDaysBetweenPickedDates() throws Exception {
        CalculationDayActivity page = (CalculationDayActivity) openFromSettings(R.id.set_calculation_day);
        View root = page.getWindow().getDecorView();
        View start = root.findViewById(R.id.calculation_btn_start);
        View end = root.findViewById(R.id.calculation_btn_end);

        // Month 13 is refused with a toast and the dialog stays open; the start button's dialog is
        // titled 开始日期.
        BottomResultDialog dialog = pickDate(start, "1950", "13", "1");
        assertEquals("开始日期", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("请输入正确的月份", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        typeDate(dialog.getWindow().getDecorView(), "", "1", "1");
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("请输入正确的年份", ShadowToast.getTextOfLatestToast());
        // 1950 is not a leap year, so 29 February is rejected.
        typeDate(dialog.getWindow().getDecorView(), "1950", "2", "29");
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("请输入正确的天数", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        typeDate(dialog.getWindow().getDecorView(), "1950", "1", "1");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // A valid date closes the dialog and writes it beside its button.
        assertFalse(dialog.isShowing());
        assertEquals("1950年1月1日", text(root, R.id.calculation_start));

        dialog = pickDate(end, "1950", "9", "1");
        assertEquals("结束日期", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("1950年9月1日", text(root, R.id.calculation_end));
        // 1950-01-01 to 1950-09-01 is 31+28+31+30+31+30+31+31 = 243 days.
        assertEquals("计算结果： 243", text(root, R.id.calculation_result));

        pickDate(end, "1949", "12", "31");
        // The result updates whenever either date changes, and goes negative when the end comes
        // first: 1949-12-31 is one day before the start.
        assertEquals("计算结果： -1", text(root, R.id.calculation_result));
        pickDate(start, "2000", "3", "1");
        pickDate(end, "2024", "2", "29");
        // 2000-03-01 to 2024-03-01 is 24 × 365 plus 6 leap days, 8766; ending on 2024-02-29 takes
        // one day off.
        assertEquals("计算结果： 8765", text(root, R.id.calculation_result));
    }

    @Test
    public void feedbackIsSubmittedAndClosed() throws Exception {
        FeedbackActivity page = (FeedbackActivity) openFromSettings(R.id.set_feedback);
        page.findViewById(R.id.feedback_push_btn).performClick();
        // Submitting shows a toast and closes the page.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutShowsChannelAndVersionFromTheManifest() throws Exception {
        AboutActivity page = (AboutActivity) openFromSettings(R.id.set_about);
        // The channel and version come from the manifest, and the text must match exactly.
        assertEquals("app_androd_official_1.0", text(page.getWindow().getDecorView(), R.id.about_app_info));
        page.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }
}

/*
 * Robolectric test of the birthdays page behind the third tab. Records are added, edited and
 * removed through AddEventActivity, and the page lists only birthday records, reloading them when
 * the main screen resumes. It uses HomeTest's helpers to open the editor, type a date and read
 * text, and counts days from today in GMT+8, as the pages do.
 */
package com.gallera.app;

import static com.gallera.app.HomeTest.openEditor;
import static com.gallera.app.HomeTest.save;
import static com.gallera.app.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gallera.app.activity.AddEventActivity;
import com.gallera.app.baseActivity.MainActivity;
import com.gallera.app.bean.RecordData;
import com.gallera.app.fragment.CollectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

    @Test
    public void birthdaysAreAddedListedWithDaysToNextAndDeleted() throws Exception {
        // A home entry and an anniversary, which the birthdays page must not list.
        RecordData entry = new RecordData();
        // Id 1 holds the home page's together-since date, so this record must stay off the
        // birthdays list.
        entry.setId(1L);
        entry.setTitle("你和他（她）在一起的日子？");
        entry.save();
        RecordData anniversary = new RecordData();
        anniversary.setTitle("情人节");
        // Type 0 marks an anniversary; birthdays are saved with type 1, as the final query checks.
        anniversary.setType("0");
        anniversary.save();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_collect).performClick();
        CollectFragment page = (CollectFragment) StartApp.shownPage(main);
        View root = page.getView();
        LinearLayout list = root.findViewById(R.id.home_scroll_layout);
        assertEquals(View.VISIBLE, root.findViewById(R.id.collect_no_data_text).getVisibility());
        assertEquals(0, list.getChildCount());

        LocalDate today = LocalDate.now(ZoneId.of("GMT+8"));
        LocalDate tomorrow = today.plusDays(1);
        // The add button on this page opens the editor in birthday mode: its title and name label
        // change, but the generic hint stays.
        AddEventActivity editor = openEditor(main, root.findViewById(R.id.home_add_event));
        View form = editor.getWindow().getDecorView();
        assertEquals("添加生日记录", text(form, R.id.toolbar_title));
        assertEquals("输入姓名", text(form, R.id.add_event_title));
        assertEquals(main.getString(R.string.add_event_title),
                ((EditText) form.findViewById(R.id.add_event_edit_event)).getHint().toString());
        // An empty name is refused with a toast and nothing is saved.
        save(editor, "", "1996", "" + today.getMonthValue(), "" + today.getDayOfMonth());
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        save(editor, "小明", "1996", "" + today.getMonthValue(), "" + today.getDayOfMonth());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        save(openEditor(main, root.findViewById(R.id.home_add_event)),
                "小红", "1996", "" + tomorrow.getMonthValue(), "" + tomorrow.getDayOfMonth());

        // Pausing and resuming the main screen is what makes the page reload its list from
        // storage.
        controller.pause().resume();
        assertEquals(View.GONE, root.findViewById(R.id.collect_no_data_text).getVisibility());
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("小明", text(first, R.id.list_item_event_title));
        assertEquals(String.format("1996年%d月%d日, %d生日", today.getMonthValue(), today.getDayOfMonth(),
                today.getYear() - 1996), text(first, R.id.list_item_event_des));
        // A birthday falling today shows 今 rather than 0. The age is the year of that birthday
        // minus 1996.
        assertEquals("今", text(first, R.id.list_item_event_day));
        View second = list.getChildAt(1);
        assertEquals("小红", text(second, R.id.list_item_event_title));
        assertEquals(String.format("1996年%d月%d日, %d生日", tomorrow.getMonthValue(), tomorrow.getDayOfMonth(),
                tomorrow.getYear() - 1996), text(second, R.id.list_item_event_des));
        assertEquals("1", text(second, R.id.list_item_event_day));

        // A birthday that has passed this year counts to next year's.
        editor = openEditor(main, second);
        assertEquals("修改生日记录", text(editor.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("小红", text(editor.getWindow().getDecorView(), R.id.add_event_edit_event));
        LocalDate yesterday = today.minusDays(1);
        // Moving the date to yesterday pushes the next birthday into next year. With today
        // 2024-06-10, yesterday 2024-06-09 gives 2025-06-09, the text 1996年6月9日, 29生日 and 364
        // days.
        save(editor, "小华", "1996", "" + yesterday.getMonthValue(), "" + yesterday.getDayOfMonth());
        controller.pause().resume();
        LocalDate next = yesterday.plusYears(1);
        assertEquals("小华", text(list.getChildAt(1), R.id.list_item_event_title));
        assertEquals(String.format("1996年%d月%d日, %d生日", yesterday.getMonthValue(), yesterday.getDayOfMonth(),
                next.getYear() - 1996), text(list.getChildAt(1), R.id.list_item_event_des));
        assertEquals("" + ChronoUnit.DAYS.between(today, next), text(list.getChildAt(1), R.id.list_item_event_day));

        editor = openEditor(main, list.getChildAt(0));
        // In edit mode the cancel button deletes the record.
        editor.findViewById(R.id.home_cancel).performClick();
        controller.pause().resume();
        assertEquals(1, list.getChildCount());
        assertEquals("小华", text(list.getChildAt(0), R.id.list_item_event_title));
        // Once 小明 is deleted, 小华 is the only type 1 record left.
        assertEquals(1, RecordData.find(RecordData.class, "MSTR_TYPE == 1").size());
    }
}

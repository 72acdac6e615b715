/*
 * Robolectric tests of the home tab: the together-since date kept in record 1, and the anniversary
 * list edited through AddEventActivity. The static helpers type dates, read text, fill and submit
 * the editor, and open it from a click; BirthdayTest and SettingsTest share them. Opening an
 * editor needs the click first, because only then does the main screen hold a started intent to
 * launch.
 */
package com.gallera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.app.activity.AddEventActivity;
import com.gallera.app.baseActivity.MainActivity;
import com.gallera.app.bean.RecordData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Days from the date to today, as the pages count them: today in GMT+8. */
    static long daysSince(int year, int month, int day) {
        // Positive for past dates and counted in the pages' GMT+8 day. For example, 2020-05-20 to
        // 2024-05-20 is 1461 days, which includes the 2024 leap day.
        return ChronoUnit.DAYS.between(LocalDate.of(year, month, day), LocalDate.now(ZoneId.of("GMT+8")));
    }

    /** Types a date into the year, month and day inputs under root. */
    static void typeDate(View root, String year, String month, String day) {
        ((EditText) root.findViewById(R.id.home_edit_year)).setText(year);
        ((EditText) root.findViewById(R.id.home_edit_month)).setText(month);
        ((EditText) root.findViewById(R.id.home_edit_day)).setText(day);
    }

    /**
     * Reads any TextView or EditText under root as a plain string.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void togetherSinceDateIsSavedShownAndEdited() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = StartApp.shownPage(main).getView();
        // Before any date is saved the input panel shows, with no cancel button and no entry to
        // tap.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_edit_bg).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_cancel).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_first_item).getVisibility());

        // Each row holds year, month, day and the expected toast: an empty year, month 13, 29
        // February in the non-leap 2023, and an empty day.
        String[][] bad = {{"", "5", "20", "请输入正确的年份"}, {"2020", "13", "20", "请输入正确的月份"},
                {"2023", "2", "29", "请输入正确的天数"}, {"2020", "5", "", "请输入正确的天数"}};
        for (String[] input : bad) {
            typeDate(home, input[0], input[1], input[2]);
            home.findViewById(R.id.home_0k).performClick();
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, home.findViewById(R.id.home_edit_bg).getVisibility());
        }
        // None of the rejected inputs may save a record.
        assertEquals(0, RecordData.count(RecordData.class));

        typeDate(home, "2020", "5", "20");
        home.findViewById(R.id.home_0k).performClick();
        // The first valid date is stored as record 1.
        assertEquals(2020, RecordData.findById(RecordData.class, 1L).getYear());
        assertEquals(View.GONE, home.findViewById(R.id.home_edit_bg).getVisibility());
        assertEquals("自2020年5月20日，你们已经在一起", text(home, R.id.home_first_item_title));
        assertEquals("" + daysSince(2020, 5, 20), text(home, R.id.home_first_item_day));

        // The entry opens the inputs filled with the saved date; cancel goes back unsaved.
        home.findViewById(R.id.home_first_item).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_cancel).getVisibility());
        assertEquals("2020", text(home, R.id.home_edit_year));
        assertEquals("5", text(home, R.id.home_edit_month));
        assertEquals("20", text(home, R.id.home_edit_day));
        typeDate(home, "2021", "1", "2");
        home.findViewById(R.id.home_cancel).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_first_item).getVisibility());
        assertEquals(2020, RecordData.findById(RecordData.class, 1L).getYear());

        home.findViewById(R.id.home_first_item).performClick();
        typeDate(home, "2021", "1", "2");
        home.findViewById(R.id.home_0k).performClick();
        // Saving again updates record 1 in place rather than adding a second row.
        assertEquals(1, RecordData.count(RecordData.class));
        assertEquals(2021, RecordData.findById(RecordData.class, 1L).getYear());
        assertEquals("自2021年1月2日，你们已经在一起", text(home, R.id.home_first_item_title));
    }

    /** Fills the editor and presses save. */
    static void save(AddEventActivity editor, String name, String year, String month, String day) {
        ((EditText) editor.findViewById(R.id.add_event_edit_event)).setText(name);
        typeDate(editor.getWindow().getDecorView(), year, month, day);
        // The editor's save button uses the same home_0k id as the home page's confirm button.
        editor.findViewById(R.id.home_0k).performClick();
    }

    /** Clicks view, which starts the editor, and opens it. */
    static AddEventActivity openEditor(MainActivity main, View view) throws Exception {
        view.performClick();
        // Robolectric records the intent rather than starting the activity, so the intent is taken
        // here and launched through StartApp.open.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return (AddEventActivity) StartApp.open(intent);
    }

    @Test
    public void anniversaryIsAddedEditedAndDeletedThroughTheScreens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = StartApp.shownPage(main).getView();
        LinearLayout list = home.findViewById(R.id.home_scroll_layout);

        AddEventActivity editor = openEditor(main, home.findViewById(R.id.home_add_event));
        // From the home tab the editor opens in anniversary mode.
        assertEquals("添加纪念日", text(editor.getWindow().getDecorView(), R.id.toolbar_title));
        save(editor, "", "2020", "2", "14");
        assertEquals("请输入纪念日名称", ShadowToast.getTextOfLatestToast());
        // An empty name keeps the editor open with a toast; a valid name finishes it.
        assertTrue(!editor.isFinishing());
        save(editor, "情人节", "2020", "2", "14");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // Anniversaries are stored with type 0.
        List<RecordData> saved = RecordData.find(RecordData.class, "MSTR_TYPE == 0");
        assertEquals(1, saved.size());
        assertEquals("情人节", saved.get(0).getTitle());

        // The list reloads only when the main screen resumes, so the row appears after pause and
        // resume.
        controller.pause().resume();
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("情人节", text(row, R.id.list_item_event_title));
        // Anniversary rows show only the date and the number of days since it.
        assertEquals("2020年2月14日", text(row, R.id.list_item_event_des));
        assertEquals("" + daysSince(2020, 2, 14), text(row, R.id.list_item_event_day));

        // Tapping a row opens the editor in edit mode, filled from that record.
        editor = openEditor(main, row);
        View page = editor.getWindow().getDecorView();
        assertEquals("修改纪念日", text(page, R.id.toolbar_title));
        assertEquals("情人节", text(page, R.id.add_event_edit_event));
        assertEquals("2020", text(page, R.id.home_edit_year));
        assertEquals("2", text(page, R.id.home_edit_month));
        assertEquals("14", text(page, R.id.home_edit_day));
        save(editor, "初遇", "2019", "3", "1");
        controller.pause().resume();
        assertEquals(1, list.getChildCount());
        assertEquals("初遇", text(list.getChildAt(0), R.id.list_item_event_title));
        assertEquals("2019年3月1日", text(list.getChildAt(0), R.id.list_item_event_des));

        editor = openEditor(main, list.getChildAt(0));
        Button delete = editor.findViewById(R.id.home_cancel);
        assertEquals("删除", delete.getText().toString());
        // In edit mode the cancel button becomes a red delete button.
        assertEquals(R.drawable.btn_cancel_red, shadowOf(delete.getBackground()).getCreatedFromResId());
        long id = RecordData.find(RecordData.class, "MSTR_TYPE == 0").get(0).getId();
        delete.performClick();
        assertTrue(editor.isFinishing());
        // Deleting removes the record at once and closes the editor; the list empties after the
        // next resume.
        assertNull(RecordData.findById(RecordData.class, id));
        controller.pause().resume();
        assertEquals(0, list.getChildCount());
    }
}

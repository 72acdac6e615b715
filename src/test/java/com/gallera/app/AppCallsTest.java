/*
 * Robolectric tests that call the app's helpers directly. They cover the application object's
 * preference and in-memory stores, FileManager on emulated external storage, GlideManager loading
 * into image views, and UITools density scaling along with the About screen's toolbar. The
 * application is reached through the static BaseApplicatiom.mPetsApplication.
 */
package com.gallera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallera.app.Manager.GlobalDataManager;
import com.gallera.app.baseActivity.AboutActivity;
import com.gallera.app.baseActivity.LoginActivity;
import com.gallera.tools.FileManager;
import com.gallera.tools.GlideManager;
import com.gallera.tools.Tools;
import com.gallera.tools.UITools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppCallsTest {

    @Test
    public void applicationSeedsKeepsAndHoldsItsData() {
        BaseApplicatiom app = BaseApplicatiom.mPetsApplication;
        // On first start the application seeds a generated user name, 手机用户 followed by digits,
        // plus fixed values under key_first and sqlite.
        assertTrue(app.getSharePreference(GlobalDataManager.USER_NAME).matches("手机用户\\d+"));
        assertEquals("key", app.getSharePreference("key_first"));
        assertEquals("save", app.getSharePreference("sqlite"));
        app.saveToSharePreference(GlobalDataManager.USER_NAME, "小明");
        // The name must stay 小明: the checks after onCreate expect a null value not to be stored
        // and an empty key not to be kept.
        app.saveToSharePreference(GlobalDataManager.USER_NAME, null);
        app.saveToSharePreference("", "空");
        // Running onCreate again must not reseed over the saved name.
        app.onCreate();
        assertEquals("小明", app.getSharePreference(GlobalDataManager.USER_NAME));
        assertNull(app.getSharePreference(""));
        assertNull(app.getSharePreference("absent"));

        app.saveGloabData("count", 3);
        app.saveGloabData("name", "a");
        app.saveGloabData("none", null);
        assertEquals(3, app.getGloabIntData("count"));
        // The typed getters fall back instead of failing: 0 for a value that is not an int and ""
        // for one that is not a string. getGloabData gives "" for a key never saved, but null for
        // one saved as null.
        assertEquals(0, app.getGloabIntData("name"));
        assertEquals("a", app.getGloabStrngData("name"));
        assertEquals("", app.getGloabStrngData("count"));
        assertEquals(3, app.getGloabData("count"));
        assertNull(app.getGloabData("none"));
        assertEquals("", app.getGloabData(""));
        assertEquals("official", app.getChannel());
    }

    @Test
    public void fileManagerWritesReadsAndDeletesOnExternalStorage() throws Exception {
        FileManager.writeStringToSDCard("/notes", "a.txt", "hello", true);
        // Storage is not mounted yet, so the write is dropped and the read gives null.
        assertNull(FileManager.readStringFromSDCard("/notes", "a.txt"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileManager.writeStringToSDCard("/notes", "a.txt", "hello", true);
        // false appends and true overwrites. The read joins lines with no separator, so hello
        // followed by " world\n!" reads back as hello world!.
        FileManager.writeStringToSDCard("/notes", "a.txt", " world\n!", false);
        assertTrue(FileManager.isSDCardFileExist("/notes", "a.txt"));
        assertEquals("hello world!", FileManager.readStringFromSDCard("/notes", "a.txt"));
        FileManager.writeStringToSDCard("/notes", "a.txt", "new", true);
        assertEquals("new", FileManager.readStringFromSDCard("/notes", "a.txt"));
        FileManager.DeleteFileInSDCard("/notes", "a.txt");
        assertFalse(FileManager.isSDCardFileExist("/notes", "a.txt"));

        FileManager.writeStringToSDCard("/notes", "b.txt", "b", true);
        File folder = new File(FileManager.getSdCardPath(), "notes");
        // A JSON object with no Directory entry deletes nothing; with one, the files in that
        // folder are removed.
        FileManager.delete(new JSONObject());
        assertTrue(new File(folder, "b.txt").exists());
        FileManager.delete(new JSONObject().put("Directory", folder.getPath()));
        assertFalse(new File(folder, "b.txt").exists());

        // A missing asset gives an empty string from both readers.
        assertEquals("", FileManager.readAssetsTxt(BaseApplicatiom.mPetsApplication, "missing"));
        assertEquals("", Tools.getAssetsTxt(BaseApplicatiom.mPetsApplication, "missing"));
    }

    @Test
    public void glideManagerPutsLocalImageIntoImageViews() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        File image = new File(activity.getCacheDir(), "photo.png");
        try (InputStream png = activity.getResources().openRawResource(R.drawable.icon_login_bg1)) {
            Files.copy(png, image.toPath());
        }
        ImageView[] views = new ImageView[3];
        for (int i = 0; i < views.length; i++) {
            views[i] = new ImageView(activity);
            // A fixed 32 by 32 size gives Glide a target size without a layout pass.
            views[i].setLayoutParams(new ViewGroup.LayoutParams(32, 32));
        }
        GlideManager.glideImage(views[0], activity, image.getPath());
        GlideManager.glideFillet(views[1], 3, activity, image.getPath());
        GlideManager.glideCircle(views[2], activity, image.getPath());
        for (ImageView view : views) {
            // Glide decodes off the main thread and posts the result back. The looper is therefore
            // run, with a 20 ms pause, up to 200 times per view, about 4 seconds.
            for (int wait = 0; wait < 200 && view.getDrawable() == null; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(view.getDrawable());
        }
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void uiToolsScaleByDensityAndTitleTheAboutPage() {
        // hdpi density is 1.5, so 3 dp is 4.5 px, rounded up to 5, and 70 dp is exactly 105.
        assertEquals(5, UITools.dp2px(3));
        assertEquals(105, UITools.dp2px(70));

        // The About screen must title its action bar, show the up arrow and tint the toolbar's
        // navigation icon white.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActionBar actionBar = about.getSupportActionBar();
        assertEquals("关于我们", actionBar.getTitle().toString());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Toolbar bar = about.findViewById(R.id.action_bar);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                bar.getNavigationIcon().getColorFilter());
    }
}

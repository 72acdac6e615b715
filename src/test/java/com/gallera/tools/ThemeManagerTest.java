/*
 * Tests how ThemeManager maps integer manifest meta-data values to styles, main-screen classes and
 * login background drawables. Each case edits the meta-data through setMetaData, which also clears
 * ThemeManager's cached singleton by reflection so that the next getInstane builds a fresh
 * instance that reads the new value. The order is therefore always edit first, then getInstane.
 * The After hook clears the singleton again so that no test inherits an instance built from
 * another test's values.
 */
package com.gallera.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.gallera.app.R;
import com.gallera.app.baseActivity.DrawerMainActivity;
import com.gallera.app.baseActivity.LoginActivity;
import com.gallera.app.baseActivity.Main2Activity;
import com.gallera.app.baseActivity.Main3Activity;
import com.gallera.app.baseActivity.Main4Activity;
import com.gallera.app.baseActivity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    /**
     * Sets (or, with null, removes) a manifest meta-data value and drops the ThemeManager that
     * read the old one, as a new start of the app would.
     */
    public static void setMetaData(String key, Integer value) throws Exception {
        // The Bundle comes from the shadow package manager's stored package info, and the tests
        // rely on later reads of the application meta-data seeing this change.
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData;
        // Removing the key, rather than storing some value, is how a missing meta-data entry is
        // simulated for the fallback cases.
        if (value == null) {
            metaData.remove(key);
        } else {
            metaData.putInt(key, value);
        }
        // Without this the cached instance would keep answering with the values it read before the
        // edit.
        resetThemeManager();
    }

    @After
    public void forgetChangedMetaData() throws Exception {
        resetThemeManager();
    }

    public static void resetThemeManager() throws Exception {
        // The name must match ThemeManager's static field exactly, or this throws
        // NoSuchFieldException; set(null, null) works because a static field ignores the receiver.
        Field instance = ThemeManager.class.getDeclaredField("instane");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void colorThemePicksStyleWithAndWithoutActionBar() throws Exception {
        // The array index is the color_theme value under test, so value 3 and value 10 are both
        // expected to give plain AppTheme.
        int[] styles = {R.style.AppTheme_red, R.style.AppTheme_orange, R.style.AppTheme_green, R.style.AppTheme,
                R.style.AppTheme_violet, R.style.AppTheme_Orange2, R.style.AppTheme_yellow,
                R.style.AppTheme_Darkgreen, R.style.AppTheme_wathet, R.style.AppTheme_PlumRed, R.style.AppTheme};
        // Same index order as styles, with each entry being the NoActionBar counterpart of the
        // style at that index.
        int[] noActionBar = {R.style.AppTheme_red_NoActionBar, R.style.AppTheme_orange_NoActionBar,
                R.style.AppTheme_green_NoActionBar, R.style.AppTheme_NoActionBar,
                R.style.AppTheme_violet_NoActionBar, R.style.AppTheme_Orange2_NoActionBar,
                R.style.AppTheme_yellow_NoActionBar, R.style.AppTheme_Darkgreen_NoActionBar,
                R.style.AppTheme_wathet_NoActionBar, R.style.AppTheme_PlumRed_NoActionBar, R.style.AppTheme_NoActionBar};
        for (int value = 0; value < styles.length; value++) {
            setMetaData(ThemeManager.COLOR_THMEM, value);
            assertEquals("color_theme " + value, styles[value], ThemeManager.getInstane().getStyleTheme());
            assertEquals("color_theme " + value, noActionBar[value], ThemeManager.getInstane().getNoActionBarStyleTheme());
        }
    }

    @Test
    public void navigationModePicksMainScreen() throws Exception {
        // Mode values 0 and 5 are both expected to give MainActivity.
        Class<?>[] screens = {MainActivity.class, DrawerMainActivity.class, Main2Activity.class,
                Main3Activity.class, Main4Activity.class, MainActivity.class};
        for (int mode = 0; mode < screens.length; mode++) {
            setMetaData(ThemeManager.NAVIGATION_MODE, mode);
            assertEquals(screens[mode], ThemeManager.getInstane().getMainActivity());
        }
    }

    @Test
    public void missingMetaDataFallsBackAndLoginBackgroundIsFoundByName() throws Exception {
        // The activity is built before the meta-data edits, and each setMetaData drops the
        // singleton, so every answer below comes from an instance that read the edited values.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setMetaData(ThemeManager.COLOR_THMEM, null);
        setMetaData(ThemeManager.NAVIGATION_MODE, null);
        setMetaData(ThemeManager.LOGIN_BG_TYPE, null);
        // With the keys absent, the expected style equals the one for value 0 and the expected
        // screen is MainActivity.
        assertEquals(R.style.AppTheme_red, ThemeManager.getInstane().getStyleTheme());
        assertEquals(MainActivity.class, ThemeManager.getInstane().getMainActivity());
        assertEquals(R.drawable.icon_login_bg1, ThemeManager.getInstane().getLoginByImageId(activity));

        setMetaData(ThemeManager.LOGIN_BG_TYPE, 2);
        // Value 2 is expected to find no drawable at all, and 0 is never a valid resource id.
        assertEquals(0, ThemeManager.getInstane().getLoginByImageId(activity));
    }
}

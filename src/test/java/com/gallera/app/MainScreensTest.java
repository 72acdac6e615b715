/*
 * Robolectric tests of the five main-screen layouts (bottom tabs, drawer, publish menu, top tabs
 * over a pager, fan menu), the default screen and every colour theme. The helpers open a screen,
 * advance animations by running the main looper, and check that a slot shows its page class and
 * toolbar title, so every layout must map slots to the same four pages. An @After hook undoes the
 * theme metadata a test sets.
 */
package com.gallera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import com.gallera.app.activity.AddEventActivity;
import com.gallera.app.activity.CalculationDayActivity;
import com.gallera.app.baseActivity.AboutActivity;
import com.gallera.app.baseActivity.DefatultActivity;
import com.gallera.app.baseActivity.DrawerMainActivity;
import com.gallera.app.baseActivity.Main2Activity;
import com.gallera.app.baseActivity.Main3Activity;
import com.gallera.app.baseActivity.Main4Activity;
import com.gallera.app.baseActivity.FeedbackActivity;
import com.gallera.app.baseActivity.MainActivity;
import com.gallera.app.fragment.CollectFragment;
import com.gallera.app.fragment.HomeFragment;
import com.gallera.app.fragment.SettingFragment;
import com.gallera.tools.ThemeManager;
import com.gallera.tools.ThemeManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Bottom tab ids in slot order 0 to 3, the order assertPage expects.
     */
    static final int[] TABS = {R.id.navigation_recommend, R.id.navigation_destination,
            R.id.navigation_collect, R.id.navigation_personal};

    static <T extends AppCompatActivity> T open(Class<T> screen) {
        // setup runs the activity through create, start and resume, so its view tree is ready to
        // use.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs frames for the drawer's slide: the host draws nothing, so its scroll is run here. */
    static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms cover about a second, long enough for the slide to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Asserts the page shown and the shown title of the screen at slot index. */
    static void assertPage(AppCompatActivity screen, int index) {
        // Slots 0 and 1 both show HomeFragment, so only the title tells them apart.
        Class<?>[] pages = {HomeFragment.class, HomeFragment.class, CollectFragment.class, SettingFragment.class};
        String[] titles = {"首页", "纪念日", "生日", "设置"};
        assertEquals(pages[index], StartApp.shownPage(screen).getClass());
        assertEquals(titles[index], screen.getSupportActionBar().getTitle());
        assertTrue(screen.getSupportActionBar().isShowing());
    }

    /** Presses each bottom tab in turn and checks the page it shows. */
    static void switchTabs(AppCompatActivity screen) {
        assertPage(screen, 0);
        // Starting on 0 and ending on 0 makes every press a real change, including the step from 3
        // back to 0.
        for (int index : new int[]{1, 2, 3, 0}) {
            screen.findViewById(TABS[index]).performClick();
            assertPage(screen, index);
        }
    }

    @Test
    public void mainActivityTabsSwitchPages() {
        switchTabs(open(MainActivity.class));
    }

    @Test
    public void drawerOpensFromToggleAndClosesOnItemTabAndBack() {
        DrawerMainActivity screen = open(DrawerMainActivity.class);
        switchTabs(screen);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        View toggle = null;
        // The toggle is taken to be the toolbar's ImageButton; the loop keeps the last one found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }

        toggle.performClick();
        settle(drawer);
        // isDrawerOpen only turns true once the slide has run, which is why settle follows every
        // toggle.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = screen.findViewById(R.id.nav_view);
        // Choosing a drawer item closes the drawer.
        navigation.getMenu().performIdentifierAction(navigation.getMenu().getItem(1).getItemId(), 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        toggle.performClick();
        settle(drawer);
        // A bottom tab press also closes the drawer while switching the page.
        screen.findViewById(R.id.navigation_personal).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertPage(screen, 3);

        toggle.performClick();
        settle(drawer);
        // Back closes an open drawer first; only a second press finishes the screen.
        screen.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void main2PublishButtonShowsAndHidesMenu() {
        Main2Activity screen = open(Main2Activity.class);
        switchTabs(screen);
        View publish = screen.findViewById(R.id.img_publish);
        View menu = screen.findViewById(R.id.main_menu);
        assertEquals(View.GONE, menu.getVisibility());
        publish.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        publish.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        // After a tab switch the menu is hidden again, and the next press shows it rather than
        // hiding it.
        publish.performClick();
        screen.findViewById(R.id.navigation_destination).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        publish.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void main3HasThreeHomeTabsOverThePager() {
        Main3Activity screen = open(Main3Activity.class);
        TabLayout tabs = screen.findViewById(R.id.dicover_table_layout);
        ViewPager pager = screen.findViewById(R.id.discover_main);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"首页", "纪念日", "生日"};
        for (int index = 0; index < 3; index++) {
            assertEquals(titles[index], tabs.getTabAt(index).getText());
            // Selecting a tab moves the pager only after the posted work runs on the main looper.
            tabs.getTabAt(index).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(index, pager.getCurrentItem());
            // All three tabs are backed by a HomeFragment.
            assertTrue(pager.getAdapter().instantiateItem(pager, index) instanceof HomeFragment);
        }
    }

    /** Runs the main looper on until the fan menu's animations have ended. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void main4FanMenuOpensClosesAndSwitchesPages() {
        Main4Activity screen = open(Main4Activity.class);
        assertPage(screen, 0);
        View toggle = screen.findViewById(R.id.img_a);
        View first = screen.findViewById(R.id.menu_b);
        toggle.performClick();
        settle();
        // When open, the toggle is turned 135 degrees and the first entry has moved up; closing
        // returns both to 0.
        assertEquals(135f, toggle.getRotation(), 0.01f);
        assertTrue(first.getTranslationY() < 0);
        toggle.performClick();
        settle();
        assertEquals(0f, toggle.getRotation(), 0.01f);
        assertEquals(0f, first.getTranslationY(), 0.01f);

        int[] entries = {R.id.menu_b, R.id.menu_c, R.id.menu_d, R.id.menu_e};
        // Entries b to e lead to slots 3, 1, 2 and 0, and each pick also closes the menu.
        int[] pages = {3, 1, 2, 0};
        for (int i = 0; i < entries.length; i++) {
            toggle.performClick();
            settle();
            screen.findViewById(entries[i]).performClick();
            settle();
            assertPage(screen, pages[i]);
            assertEquals(0f, toggle.getRotation(), 0.01f);
        }
    }

    @Test
    public void defaultActivityShowsItsLayout() {
        DefatultActivity screen = open(DefatultActivity.class);
        // The screen only has to set a layout and stay open.
        assertNotNull(shadowOf(screen).getContentView());
        assertFalse(screen.isFinishing());
    }

    @After
    public void forgetChangedMetaData() throws Exception {
        // Restores the theme metadata so later tests see the default theme.
        ThemeManagerTest.resetThemeManager();
    }

    @Test
    public void everyColorThemeOpensEveryScreenAndPageInItsOwnColours() throws Exception {
        Set<Integer> colours = new HashSet<>();
        // Theme values 0 to 10 are tried in turn. Each must open every screen and page, and the
        // colorPrimary it resolves is collected.
        for (int value = 0; value <= 10; value++) {
            ThemeManagerTest.setMetaData(ThemeManager.COLOR_THMEM, value);
            for (Class<? extends AppCompatActivity> screen : Arrays.asList(
                    MainActivity.class, DrawerMainActivity.class, Main2Activity.class)) {
                switchTabs(open(screen));
            }
            // Main3 is only opened, since all of its pages are HomeFragment.
            open(Main3Activity.class);
            // Main4 has no bottom tabs to press, so only its first page is checked.
            assertPage(open(Main4Activity.class), 0);
            for (Class<? extends AppCompatActivity> page : Arrays.asList(AboutActivity.class,
                    FeedbackActivity.class, AddEventActivity.class, CalculationDayActivity.class)) {
                assertFalse(open(page).isFinishing());
            }
            TypedValue primary = new TypedValue();
            open(MainActivity.class).getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
            colours.add(primary.data);
        }
        // 3 and 10 both fall back to AppTheme; every other value has its own colours.
        assertEquals(10, colours.size());
    }
}

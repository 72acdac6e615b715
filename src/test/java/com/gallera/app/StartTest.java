/*
 * Checks that the launcher's start button leads to MainActivity with the expected action-bar title
 * and a HomeFragment shown, reusing StartApp's start and shownPage.
 */
package com.gallera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.gallera.app.baseActivity.MainActivity;
import com.gallera.app.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartButtonOpensMainScreenOnHomePage() throws Exception {
        AppCompatActivity main = StartApp.start();

        assertEquals(MainActivity.class, main.getClass());
        assertEquals("首页", main.getSupportActionBar().getTitle());
        // instanceof is false for null, so a missing visible fragment fails the assertion instead
        // of throwing.
        assertTrue(StartApp.shownPage(main) instanceof HomeFragment);
    }
}

/*
 * Drives the app's start path under Robolectric and lets it run as a plain program, since main
 * hands the test class to JUnitCore. start finds the launcher intent, opens it through open,
 * clicks btn_start and opens the intent that click recorded the same way. shownPage then runs
 * pending main-looper work before picking the visible fragment, so it must come after start. The
 * test prints what that chain reached.
 */
package com.gallera.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric standing in for the Android device: MApplication boots, the
 * manifest's launcher activity opens, its start button is pressed and the main screen that opened
 * is printed. The README's start command runs main.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // runClasses honours the RunWith runner, so the Robolectric environment is set up even
        // when started from main.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code is 0 only if every test passed and 1 otherwise, so a calling script can detect
        // a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Opens the activity that the manifest names as launcher, presses its start button and
     * returns the main screen that it started.
     */
    public static AppCompatActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent carries the component of the manifest's launcher activity, and open reads
        // that component's class name.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity login = open(launch);
        login.findViewById(R.id.btn_start).performClick();
        // Robolectric records the intent a click starts without launching it, so the next screen
        // has to be opened explicitly; if the click started nothing this is null and open fails on
        // getComponent.
        return open(shadowOf(login).getNextStartedActivity());
    }

    /** Opens the activity that intent names, as the system would. */
    public static AppCompatActivity open(Intent intent) throws Exception {
        // asSubclass throws unless the class is an Activity, the cast fails for one that is not an
        // AppCompatActivity, and setup drives the activity through create, start and resume like a
        // real launch.
        return (AppCompatActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The fragment that is shown in the main screen's page area, once pending work has run. */
    public static Fragment shownPage(AppCompatActivity activity) {
        // Fragment transactions committed during setup may still be queued on the main looper, so
        // they are run first or the manager could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        // Null when no fragment is visible, which makes show fail with a NullPointerException when
        // it reads the class name.
        return null;
    }

    @Test
    public void show() throws Exception {
        AppCompatActivity main = start();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Main screen: " + main.getClass().getName());
        System.out.println("Page title: " + main.getSupportActionBar().getTitle());
        System.out.println("Page shown: " + shownPage(main).getClass().getName());
    }
}

/*
 * Static helpers that change how an activity's window treats the status bar: setTranslucentStatus
 * lets content draw beneath a clear bar, and setRootViewFitsSystemWindows decides whether the
 * layout root pads itself away from that bar.
 */
package com.gallera.tools;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class StatusBarUtil {

    /**
     * Sets fitsSystemWindows on the root of the activity's layout: true keeps the layout below the
     * status bar, false lets it reach under the bar.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Until a layout is set, the content frame has no child and the call does nothing.
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * Makes the status bar transparent and lays the window out beneath it.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent flag cleared and system-bar
        // background drawing enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

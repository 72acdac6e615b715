/*
 * Small UI helpers that set the action bar title and back arrow, convert dp to pixels and look up
 * resource ids by name. dp2px reads display metrics from the application object rather than from
 * an activity.
 */
package com.gallera.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.DisplayMetrics;

import com.gallera.app.BaseApplicatiom;
import com.qb.ad.sdk.R;

public class UITools {

    /**
     * 主界面 setTitle（白色标题文字）
     * @param text  主title
     * @param mactionBar
     */
    public static void setTitle(String text, ActionBar mactionBar){
        mactionBar.setDisplayHomeAsUpEnabled(true);
        mactionBar.setDisplayShowTitleEnabled(true);
        // The text goes into the HTML unescaped, so any markup it contains is interpreted too.
        mactionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">" + text + "</font>"));
    }

    /**
     * 通过纯色定制ToolBar图标
     * @param colorId 颜色id
     */
    public static void setToolbarCustomTheme(int colorId, Context context, ActionBar actionBar) {
        Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        if (upArrow != null) {
            int color = ContextCompat.getColor(context, colorId);
            // SRC_ATOP paints the colour only over the arrow's opaque pixels, so the shape is
            // kept.
            upArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * dp转屏幕像素
     * @param dp
     * @return
     */
    public static int dp2px(float dp) {
        Resources resources = BaseApplicatiom.mPetsApplication.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5
        // + 0.5 = 5 px.
        float px = dp * dm.density + 0.5f;
        return (int) px;
    }

    /**
     * 按名称获取drawable资源id
     * @param activity
     * @param name
     * @return
     */
    public static int getRes(Activity activity, String name) {
        return getRes(activity, "drawable", name);
    }
    /**
     * 按类型和名称获取资源id
     * @param activity
     * @param defType
     * @param name
     * @return
     */
    public static int getRes(Activity activity, String defType, String name) {
        // getIdentifier returns 0 when the app's package has no resource of that type and name.
        return activity.getResources().getIdentifier(name, defType,
                activity.getPackageName());
    }

}

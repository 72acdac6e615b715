/*
 * Holds the app-wide theme choice, read once from the application's manifest meta-data, and maps
 * it to style resources, a main activity class and a login background drawable. getInstane builds
 * the single instance on first call and runs init, so BaseApplicatiom.mPetsApplication must
 * already be set by then. init fills the colour style, navigation mode and login background
 * number. The getters only switch on those stored numbers and never read the manifest again.
 */
package com.gallera.tools;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gallera.app.BaseApplicatiom;
import com.gallera.app.baseActivity.DrawerMainActivity;
import com.gallera.app.baseActivity.Main2Activity;
import com.gallera.app.baseActivity.Main3Activity;
import com.gallera.app.baseActivity.Main4Activity;
import com.gallera.app.baseActivity.MainActivity;
import com.qb.ad.sdk.R;

/**
 * 主题管理
 */

public class ThemeManager {
    /**
     * These are the meta-data keys looked up in init, and the manifest entries must use exactly
     * these spellings to be found.
     */
    public static final String COLOR_THMEM = "color_theme";
    public static final String NAVIGATION_MODE = "navigation_mode";
    public static final String LOGIN_BG_TYPE = "LoginBgType"; /// 登陆背景切换 和导航栏样式无关
    private int m_nColorStyle;  // 0: 红色 1橘色 2: 绿色 4: violet色 5:orange 色
    private int m_nNavigationMode = 0;
    private int m_nOtherTheme = 0;
    /**
     * Shared instance, created lazily by getInstane.
     */
    private static ThemeManager instane;
    private int m_nLoginBgType;

    public static ThemeManager getInstane() {
        if (instane == null) {
            instane = new ThemeManager();
            instane.init();
        }
        return instane;
    }
    private void init() {
        BaseApplicatiom mPetsApplication = BaseApplicatiom.mPetsApplication;
        ApplicationInfo appInfo = null;
        try {
            appInfo = mPetsApplication.getPackageManager()
                    .getApplicationInfo(mPetsApplication.getPackageName(),
                            PackageManager.GET_META_DATA);

            Bundle bundle = appInfo.metaData;
            // Defaults apply when a key is absent: colour 0, navigation 0 and login background 1.
            // If the package lookup throws, all three fields keep Java's default of 0.
            m_nColorStyle = bundle.getInt(COLOR_THMEM, 0);
            m_nNavigationMode= bundle.getInt(NAVIGATION_MODE, 0);
            m_nLoginBgType= bundle.getInt(LOGIN_BG_TYPE, 1);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    public int getStyleMode() {
        return m_nColorStyle;
    }


    /**
     * Values without a case, such as 3 or 10, keep the base AppTheme, while for example 4 gives
     * AppTheme_violet.
     */
    public int getStyleTheme() {
        int themeid = R.style.AppTheme;
        switch (m_nColorStyle) {
            case 0:
                themeid = R.style.AppTheme_red;
                break;
            case 1:
                themeid = R.style.AppTheme_orange;
                break;
            case 2:
                themeid = R.style.AppTheme_green;
                break;
            case 4:
                themeid = R.style.AppTheme_violet;
                break;
            case 5:
                themeid = R.style.AppTheme_Orange2;
                break;
            case 6:
                themeid = R.style.AppTheme_yellow;
                break;
            case  7:
                themeid = R.style.AppTheme_Darkgreen;
                break;
            case 8:
                themeid = R.style.AppTheme_wathet;
                break;
            case 9:
                themeid = R.style.AppTheme_PlumRed;
                break;
        }
        return themeid;
    }


    /**
     * Unlike getStyleTheme, 3 has its own case here and maps to AppTheme_NoActionBar, as do values
     * without a case, so the screens that install their own toolbar open under every value.
     */
    public int getNoActionBarStyleTheme() {
        int themeid = R.style.AppTheme_NoActionBar;
        switch (m_nColorStyle) {
            case 0:
                themeid = R.style.AppTheme_red_NoActionBar;
                break;
            case 1:
                themeid = R.style.AppTheme_orange_NoActionBar;
                break;
            case 2:
                themeid = R.style.AppTheme_green_NoActionBar;
                break;
            case 4:
                themeid = R.style.AppTheme_violet_NoActionBar;
                break;
            case 5:
                themeid = R.style.AppTheme_Orange2_NoActionBar;
                break;
            case 6:
                themeid = R.style.AppTheme_yellow_NoActionBar;
                break;
            case 7:
                themeid = R.style.AppTheme_Darkgreen_NoActionBar;
                break;
            case 8:
                themeid = R.style.AppTheme_wathet_NoActionBar;
                break;
            case 9:
                themeid = R.style.AppTheme_PlumRed_NoActionBar;
                break;
            case 3:
                themeid = R.style.AppTheme_NoActionBar;
                break;
        }
        return themeid;
    }

    /**
     * Maps the navigation mode to the activity class used as the main screen. 0 and any unlisted
     * value give MainActivity, 1 gives DrawerMainActivity, and 2 to 4 give Main2Activity to
     * Main4Activity.
     */
    public Class<?> getMainActivity(){
        Class<?> mainActivity = MainActivity.class;
        switch (m_nNavigationMode) {
            case 0:
                mainActivity = MainActivity.class;
                break;
            case 1:
                mainActivity = DrawerMainActivity.class;
                break;
            case 2:
                mainActivity = Main2Activity.class;
                break;
            case 3:
                mainActivity = Main3Activity.class;
                break;
            case 4:
                mainActivity = Main4Activity.class;
                break;

        }

        return mainActivity;
    }
    /**
     * Builds a drawable name from the login background number, so 1 gives "icon_login_bg1".
     * UITools.getRes then resolves it and yields 0 if no such drawable exists.
     */
    public int getLoginByImageId(Activity activity){
      return   UITools.getRes(activity,"icon_login_bg"+m_nLoginBgType);
    }
}

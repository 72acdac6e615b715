/*
 * Shows an about screen whose single text line is built from a channel meta-data value and the
 * installed version name. MBaseActivity.onCreate calls onCreateActiviyt, which inflates the
 * layout, sets the title and toolbar colour, and composes the text. bindView has nothing to do
 * here. The home button closes the screen.
 */
package com.gallera.app.baseActivity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.gallera.app.R;
import com.gallera.tools.UITools;

public class AboutActivity extends MBaseActivity {
    TextView m_textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateActiviyt() {
        setContentView(R.layout.activity_about);
        UITools.setTitle("关于我们",getSupportActionBar());
        UITools.setToolbarCustomTheme(R.color.color_white,this,getSupportActionBar());
        m_textView=findViewById(R.id.about_app_info);
        // Start with only the prefix so that a failed meta-data lookup still leaves a usable
        // string.
        String strVersionInfo="app_androd_";
        try {
            ApplicationInfo appInfo=getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // For example, channel "x" and version "1.0" give "app_androd_x_1.0". If this lookup
            // throws, the underscore is skipped and the result is "app_androd_1.0".
            strVersionInfo="app_androd_"+appInfo.metaData.getString("MTA_CHANNEL","");
             strVersionInfo+="_";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // The version name is appended whether or not the channel lookup succeeded.
            strVersionInfo+=getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        m_textView.setText(strVersionInfo);
    }

    @Override
    protected void bindView() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
            if(id==android.R.id.home)
            {
               finish();
            }
        return super.onOptionsItemSelected(item);
    }
}

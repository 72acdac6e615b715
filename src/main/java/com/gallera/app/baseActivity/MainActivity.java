/*
 * Builds the bottom-tab main screen on MBaseMainActivity: onCreateActiviyt installs the layout and
 * toolbar before the base class runs, bindView turns each tab press into a switchFragment call
 * with that tab's slot, and setMyTheme takes its theme from ThemeManager.
 */
package com.gallera.app.baseActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gallera.app.R;
import com.gallera.tools.ThemeManager;

/*
 * 主界面：底部四个标签
 */
public class MainActivity extends MBaseMainActivity {

    @Override
    protected void onCreateActiviyt() {
        // The layout and toolbar come first: super attaches the home page to R.id.mainview and
        // titles the toolbar.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.onCreateActiviyt();
    }

    @Override
    protected void bindView() {
        // The four tabs map to fragment slots 0 to 3.
        int[] tabs = {R.id.navigation_recommend, R.id.navigation_destination,
                R.id.navigation_collect, R.id.navigation_personal};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh copy is made on each pass because the listener can only capture a final
            // value, while i keeps changing; the third tab therefore always passes 2.
            final int index = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchFragment(index);
                }
            });
        }
    }

    @Override
    public void setMyTheme() {
        // No-action-bar theme, since onCreateActiviyt installs its own toolbar.
        ThemeManager themeManager = ThemeManager.getInstane();
        super.setTheme(themeManager.getNoActionBarStyleTheme());
    }
}

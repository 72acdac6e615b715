/*
 * A start screen with one button that opens whichever main activity ThemeManager returns, then
 * finishes itself so that back does not return here. It extends AppCompatActivity directly rather
 * than MBaseActivity, so it hides the action bar and sets up the status bar itself.
 */
package com.gallera.app.baseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.gallera.app.R;
import com.gallera.tools.StatusBarUtil;
import com.gallera.tools.ThemeManager;

public class LoginActivity extends AppCompatActivity {
    Button mButtonStart = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logo);
        mButtonStart = findViewById(R.id.btn_start);
        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ThemeManager.getInstane().getMainActivity()));
                // finish removes this screen from the back stack once the main activity has been
                // launched.
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();

        // 去除标题栏
        if (null != actionBar) {
            actionBar.hide();
        }
        setStatusBar();
    }

    void setStatusBar() {
        // It passes true here, whereas MBaseActivity passes false, so this screen's root keeps its
        // system-window insets.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
    }
}

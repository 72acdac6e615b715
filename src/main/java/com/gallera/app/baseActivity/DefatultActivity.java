/*
 * A plain AppCompat screen that only inflates activity_default, without going through
 * MBaseActivity's theme and lifecycle hooks.
 */
package com.gallera.app.baseActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gallera.app.R;

public class DefatultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
    }
}

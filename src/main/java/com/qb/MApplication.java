/*
 * Application subclass that enables MultiDex when its base context is attached.
 */
package com.qb;

import android.content.Context;

import com.gallera.app.BaseApplicatiom;

import android.support.multidex.MultiDex;

public class MApplication extends BaseApplicatiom {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(base);

    }
}

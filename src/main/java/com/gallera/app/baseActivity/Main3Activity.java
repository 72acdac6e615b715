/*
 * A main screen that shows its pages through tabs and a ViewPager instead of the base fragment
 * slots. It overrides initFragment to do nothing and setTitle to hide the action bar. As a result,
 * the base onCreateActiviyt builds no fragments and sets no title. bindView gives the adapter
 * three tab names and connects the tabs to the pager.
 */
package com.gallera.app.baseActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.gallera.app.R;

import java.util.ArrayList;
import java.util.List;

public class Main3Activity extends MBaseMainActivity {

    TabLayout m_tab;
    ViewPager m_viewPager;
    Main3TabAdapter m_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateActiviyt() {
        // The base call runs before the layout is set. That is safe here because both hooks it
        // calls are overridden and touch no views.
        super.onCreateActiviyt();
        setContentView(R.layout.activity_main3);
    }

    @Override
    protected void bindView() {
        m_tab = findViewById(R.id.dicover_table_layout);
        m_adapter = new Main3TabAdapter(getSupportFragmentManager());
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.navigation_home));
        list.add(getResources().getString(R.string.navigation_sort));
        list.add(getResources().getString(R.string.navigation_collect));
        // Names are set before the adapter is attached, so getCount already returns 3 when the
        // pager first asks.
        m_adapter.setTabName(list);
        m_viewPager = findViewById(R.id.discover_main);
        m_viewPager.setAdapter(m_adapter);
        // setupWithViewPager creates one tab per adapter page and takes each tab's label from
        // getPageTitle.
        m_tab.setupWithViewPager(m_viewPager);
    }

    @Override
    protected void setTitle() {
        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null)
        {
            // The title is not set here; the action bar is hidden instead.
            actionBar.hide();
        }
    }

    @Override
    protected void initFragment() {

    }
}

/*
 * A main screen that puts MBaseMainActivity's four fragment slots behind a navigation drawer and a
 * row of bottom tabs. onCreateActiviyt installs the layout and toolbar and wires the drawer toggle
 * before handing off to the base class. It does that first because the base setTitle needs a
 * support action bar to exist. Any tab click or drawer item closes the drawer, and the back key
 * closes an open drawer before it leaves the screen.
 */
package com.gallera.app.baseActivity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.gallera.app.R;
import com.gallera.tools.ThemeManager;

/*
 * 主界面
 */
public class DrawerMainActivity extends MBaseMainActivity implements NavigationView.OnNavigationItemSelectedListener  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateActiviyt() {
        // The toolbar and drawer are looked up right after this, so the layout must be set first.
        super.setContentView(R.layout.activity_drawer_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The base class builds the fragments and calls setTitle, which reads the action bar set
        // up above; moving this before setSupportActionBar would leave setTitle without one.
        super.onCreateActiviyt();
    }

    @Override
    protected void bindView() {

        // Each tab's position passed to switchFragment is the index of its slot in the base
        // fragment array, 0 to 3.
        LinearLayout layoutReco=findViewById(R.id.navigation_recommend);
        LinearLayout layoutDest=findViewById(R.id.navigation_destination);
        LinearLayout layoutCollect=findViewById(R.id.navigation_collect);
        LinearLayout layoutPersonal=findViewById(R.id.navigation_personal);

        layoutReco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(0);
            }
        });
        layoutDest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(1);
            }
        });
        layoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(2);
            }
        });
        layoutPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(3);
            }
        });
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes the open drawer first, and only leaves the screen once the drawer is shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything shows an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void switchFragment(int index) {
        // The base class returns early when the index is already current, but the drawer is still
        // closed in that case.
        super.switchFragment(index);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * The selected item is not inspected; every choice only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void setNavigateType(int position) {
        switchFragment(position);
        // supportInvalidateOptionsMenu asks for onCreateOptionsMenu to be called again after the
        // slot changes.
        supportInvalidateOptionsMenu();
    }

    @Override
    public  void setMyTheme() {
        ThemeManager themeManager=ThemeManager.getInstane();
        // A no-action-bar theme is used because the layout supplies its own Toolbar.
        super.setTheme(themeManager.getNoActionBarStyleTheme());
    }
}

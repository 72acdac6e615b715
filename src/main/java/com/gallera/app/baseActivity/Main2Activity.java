/*
 * A main screen with bottom tabs for the four base fragment slots and a publish button that fades
 * a menu in and out. isMenuOpen records the menu's state. The publish click handler,
 * switchFragment and startActivity all keep that flag and the menu's visibility in step. The
 * toolbar is installed before the base class runs so that setTitle has an action bar.
 */
package com.gallera.app.baseActivity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.app.R;
import com.gallera.tools.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends MBaseMainActivity {
    private ImageView imgPublish;
    private LinearLayout m_menuLayout;
    ObjectAnimator objectAnimator;
    /**
     * This is true only while the menu is visible; the publish button's handler flips it each
     * time.
     */
    private boolean isMenuOpen = false;
    private List<TextView> textViews = new ArrayList<TextView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void switchFragment(int index) {
        super.switchFragment(index);

        // Every tab switch closes the menu, even when the base class returned early. Visibility
        // becomes GONE at once and the 1000 ms fade then leaves alpha at 0.
        m_menuLayout.setVisibility(View.GONE);
        objectAnimator = ObjectAnimator.ofFloat(m_menuLayout, "alpha", 1f, 0f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        isMenuOpen = false;


    }

    @Override
    protected void onCreateActiviyt() {
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Called after setSupportActionBar so that the base setTitle finds the toolbar as the
        // action bar.
        super.onCreateActiviyt();
    }


    @Override
    protected void bindView() {

        imgPublish = findViewById(R.id.img_publish);
        m_menuLayout = findViewById(R.id.main_menu);
        imgPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is toggled. When closing, visibility is cleared before the fade; when
                // opening, it is set before the alpha runs from 0 to 1 over 1000 ms.
                if (isMenuOpen) {
                    m_menuLayout.setVisibility(View.GONE);
                    objectAnimator = ObjectAnimator.ofFloat(m_menuLayout, "alpha", 1f, 0f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    isMenuOpen = false;
                } else {
                    m_menuLayout.setVisibility(View.VISIBLE);
                    objectAnimator = ObjectAnimator.ofFloat(m_menuLayout, "alpha", 0f, 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    isMenuOpen = true;
                }
            }
        });

        // The tab order maps to slots 0 to 3 of the base fragment array.
        LinearLayout layoutReco = findViewById(R.id.navigation_recommend);
        LinearLayout layoutDest = findViewById(R.id.navigation_destination);
        LinearLayout layoutCollect = findViewById(R.id.navigation_collect);
        LinearLayout layoutPersonal = findViewById(R.id.navigation_personal);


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
    public void startActivity(Intent intent) {
        // Before any launch, an open menu is closed by running the publish button's own handler,
        // which also resets isMenuOpen.
        if (isMenuOpen) {
            imgPublish.callOnClick();
        }
        super.startActivity(intent);
    }

    @Override
    public void setMyTheme() {
        ThemeManager themeManager = ThemeManager.getInstane();
        // A no-action-bar theme is used because activity_main2 provides the Toolbar.
        super.setTheme(themeManager.getNoActionBarStyleTheme());
    }
}

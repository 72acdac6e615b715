/*
 * A main screen with a fan-out menu: one toggle button and four item buttons that rise above it,
 * with a background that scales in behind them. bindView collects the five views in the order of
 * res, and the animations depend on that order. Item buttons switch the base fragment slots, and
 * each switch closes the menu. isMenuClosed decides whether the toggle opens or closes the menu.
 */
package com.gallera.app.baseActivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gallera.app.R;
import com.gallera.tools.ThemeManager;
import com.gallera.tools.UITools;

import java.util.ArrayList;
import java.util.List;

public class Main4Activity extends MBaseMainActivity implements View.OnClickListener {
    /**
     * Index 0 is the toggle, and indices 1 to 4 are the items that move. list_img is filled in
     * this same order.
     */
    private int[] res = {R.id.img_a, R.id.menu_b, R.id.menu_c, R.id.menu_d, R.id.menu_e};
    private List<LinearLayout> list_img = new ArrayList<LinearLayout>();
    /**
     * Starts true because the items rest at their original positions until startAnim runs.
     */
    private boolean isMenuClosed = true;
    LinearLayout m_menuBg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so that the window pans rather than resizes when the soft
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void switchFragment(int index) {
        super.switchFragment(index);
        // The close animation runs on every switch, even if the menu was already shut or the slot
        // did not change.
        closeAnim();
    }

    @Override
    protected void onCreateActiviyt() {
        setContentView(R.layout.activity_main4);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.onCreateActiviyt();
    }

    @Override
    protected void bindView() {
        // Every id in res must exist in activity_main4, because each view found gets a listener.
        for (int i = 0; i < res.length; i++) {
            LinearLayout image = findViewById(res[i]);
            image.setOnClickListener(this);
            list_img.add(image);
        }
        m_menuBg=findViewById(R.id.menu_bg);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void setMyTheme() {
        ThemeManager themeManager = ThemeManager.getInstane();
        super.setTheme(themeManager.getNoActionBarStyleTheme());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Item buttons map to slots out of order: menu_b to 3, menu_c to 1, menu_d to 2, and
            // menu_e to 0.
            case R.id.img_a:
                if (isMenuClosed) {
                    startAnim();
                } else {
                    closeAnim();
                }
                break;
            case R.id.menu_b:
                switchFragment(3);
                break;

            case R.id.menu_c:
                switchFragment(1);
                break;

            case R.id.menu_d:
                switchFragment(2);
                break;
            case R.id.menu_e:
                switchFragment(0);
                break;
        }

    }

    private void closeAnim() {
        // Each item drops back from its raised offset. For example, with five ids, i=1 starts at
        // -4 times dp2px(70) and i=4 at -1 times dp2px(70), ending at 0. The X animation runs from
        // 0 to 0, so there is no sideways movement.
        for (int i = 1; i < res.length; i++) {
            ObjectAnimator animY = ObjectAnimator.ofFloat(list_img.get(i),
                    "translationY", -(res.length-i)* UITools.dp2px(70), 0f);
            ObjectAnimator animX = ObjectAnimator.ofFloat(list_img.get(i),
                    "translationX", 0f, 0f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(animY).with(animX);
            animSet.setStartDelay(100);
            animSet.start();

            isMenuClosed = true;
        }
        // The toggle rotates from 135 degrees back to 0 and starts after the same 100 ms delay as
        // the items.
        ObjectAnimator animRot = ObjectAnimator.ofFloat(list_img.get(0), "rotation", 135f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animRot);
        animSet.setStartDelay(100);
        animSet.start();

        ObjectAnimator animX = ObjectAnimator.ofFloat(m_menuBg, "scaleX",1f, 0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(m_menuBg, "scaleY", 1f, 0f);
        animSet = new AnimatorSet();
        animSet.play(animX).with(animY);

        // The background starts shrinking 50 ms after the items start moving, which is 150 ms
        // rather than 100.
        animSet.setStartDelay(150);
        animSet.start();
    }

    private void startAnim() {
        for (int i = 1; i < res.length; i++) {
            // Item i rises to -(5-i) times 70 dp, so item 1 goes highest and the items stack 70 dp
            // apart above the toggle.
            ObjectAnimator animY = ObjectAnimator.ofFloat(list_img.get(i),
                    "translationY", 0f, -(res.length-i) * UITools.dp2px(70));
            ObjectAnimator animX = ObjectAnimator.ofFloat(list_img.get(i),
                    "translationX", 0f, 0f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(animY).with(animX);
            animSet.setStartDelay(100);
            animSet.start();
            isMenuClosed = false;
        }
        // Turning the toggle to 135 degrees marks the open state. closeAnim reverses the same
        // angle.
        ObjectAnimator animRot = ObjectAnimator.ofFloat(list_img.get(0), "rotation", 0f, 135f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animRot);
        animSet.setStartDelay(100);
        animSet.start();


        // The background grows from zero scale at the same 100 ms delay as the items, so it opens
        // together with them.
        ObjectAnimator animX = ObjectAnimator.ofFloat(m_menuBg, "scaleX", 0f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(m_menuBg, "scaleY", 0f, 1f);
        animSet = new AnimatorSet();
        animSet.play(animX).with(animY);
        animSet.setStartDelay(100);
        animSet.start();
    }

}

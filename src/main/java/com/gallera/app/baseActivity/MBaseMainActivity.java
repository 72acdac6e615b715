/*
 * A base for main screens that switch between four fragments in the mainview container, with the
 * action bar title following the current slot. initFragment builds the slots and shows slot 0.
 * switchFragment hides the current fragment, then adds or shows the target and updates the index
 * and title. setTitle needs a support action bar, so subclasses install their toolbar before
 * calling onCreateActiviyt here.
 */
package com.gallera.app.baseActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.gallera.app.R;
import com.gallera.app.fragment.CollectFragment;
import com.gallera.app.fragment.HomeFragment;
import com.gallera.app.fragment.SettingFragment;

public abstract class MBaseMainActivity extends MBaseActivity {
    /**
     * This array is empty until initFragment fills it, so switchFragment needs initFragment to
     * have run first. After that, valid indices are 0 to 3.
     */
    protected Fragment[] mFragmennts = new Fragment[]{};
    /**
     * This holds the index of the slot currently shown, and it starts at 0 to match the fragment
     * that initFragment displays.
     */
    protected int mFramentIndex = 0;

    @Override
    protected void onCreateActiviyt() {
        initFragment();
        setTitle();
    }

    protected void initFragment() {
        Fragment homeFragment = new HomeFragment();
        // Slots 0 and 1 are separate HomeFragment instances; slot 2 is the collect tab's page.
        // Slot order matches the titles in setTitle.
        mFragmennts = new Fragment[]{
                homeFragment
                , new HomeFragment()
                , new CollectFragment()
                , new SettingFragment()
        };

        mFramentIndex = 0;
        // Only slot 0 is placed in the container here; the other slots are added the first time
        // switchFragment reaches them.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainview, homeFragment).show(homeFragment).commit();
    }

    public void setNavigateType(int position) {
        switchFragment(position);
        supportInvalidateOptionsMenu();
    }

    protected void switchFragment(int index) {
        // Picking the current slot again makes no transaction and leaves the title alone.
        if (index == mFramentIndex) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden before the index moves, because the index still points at it
        // here.
        fragmentTransaction.hide(mFragmennts[mFramentIndex]);
        mFramentIndex = index;

        // For example, going from 0 to 2 for the first time hides slot 0 and adds CollectFragment.
        // Going back to 2 later only shows it again.
        if (!mFragmennts[index].isAdded()) {
            fragmentTransaction.add(R.id.mainview, mFragmennts[mFramentIndex]);
            fragmentTransaction.commit();
        }else {
            fragmentTransaction.show(mFragmennts[index]);
            fragmentTransaction.commit();
        }
        setTitle();
    }

    protected void setTitle() {
        ActionBar actionBar = getSupportActionBar();
        // Slot 0, or any index other than 1 to 3, gets the home title.
        String title = getString(R.string.navigation_home);
        if (mFramentIndex == 1) {
            title = getString(R.string.navigation_sort);
        } else if (mFramentIndex == 2) {
            title = getString(R.string.navigation_collect);
        } else if (mFramentIndex == 3) {
            title = getString(R.string.navigation_personal);
        }
        // actionBar comes from getSupportActionBar, so a subclass must install a toolbar before
        // this runs.
        actionBar.setTitle(title);

    }
}

/*
 * A pager adapter whose page count equals the number of tab names it was given. Each page at
 * positions 0 to 2 is a new HomeFragment, and each title is the matching name. setTabName replaces
 * the whole name list. It does not notify the pager, so Main3Activity sets the names before it
 * attaches the adapter.
 */
package com.gallera.app.baseActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gallera.app.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class Main3TabAdapter extends FragmentPagerAdapter {
    List<String> m_listTabLayoutData=new ArrayList<>();
    public Main3TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 returns null.
        Fragment fragment=null;
        switch (position)
        {
            case 0:
                fragment=new HomeFragment();
                break;
            case 1:
                fragment=new HomeFragment();
                break;
            case 2:
                fragment=new HomeFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the tab names, not from the cases in getItem. Three names give
        // three pages, while a fourth name would ask getItem for a page it does not build.
        return m_listTabLayoutData.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if(m_listTabLayoutData==null)
        {
            return null;
        }
        // An index past the end gives no title instead of throwing. For example, with three names,
        // position 3 returns null.
        if (position<m_listTabLayoutData.size()&&m_listTabLayoutData.size()>0)
        {
            return m_listTabLayoutData.get(position);
        }
        return null;
    }

    /**
     * 设置tab名称
     * @param list
     */
    public void setTabName(List<String> list)
    {
        if(m_listTabLayoutData==null)
        {
            m_listTabLayoutData=new ArrayList<>();
        }
        else {
            // Clearing and then adding makes repeated calls replace the names rather than append
            // to them. Calling it twice with three names still leaves three.
            if (m_listTabLayoutData.size()>0)
            {
                m_listTabLayoutData.clear();
            }

        }
        m_listTabLayoutData.addAll(list);
    }

}

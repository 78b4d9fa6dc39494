package com.dorvatia.cpu.droidoverflow;

import android.support.v4.view.ViewPager;

/**
 * Selects the action-bar tab of the page swiped to, as a tab selection moves the pager.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
{

    public void onPageSelected(int position)
    {
        MainActivity.getActionBarOf(activity).setSelectedNavigationItem(position);
    }

    final MainActivity activity;

    PageChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }
}

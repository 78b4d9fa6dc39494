/*
 * Keeps SensorsActivity's action-bar tabs in step with its pager: when a swipe selects a page, the
 * tab with the same index is selected.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.support.v4.view.ViewPager;

/* swiping a page selects its tab */
class SensorPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SensorsActivity activity;

    SensorPageChangeListener(SensorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        SensorsActivity.actionBarOf(activity).setSelectedNavigationItem(position);
    }
}

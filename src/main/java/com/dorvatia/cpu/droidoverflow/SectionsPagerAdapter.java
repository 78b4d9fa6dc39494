/*
 * Supplies the pages of a ViewPager by building a new fragment for each position from 0 to 9. The
 * order of the switch cases sets the order of the tabs.
 */
package com.dorvatia.cpu.droidoverflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {


    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment;
        // Each case maps one page index to its fragment class; position 0 is the SoC page and
        // position 9 is magneto_frag.
        switch (position) {
            case 0:
                fragment = new Soc_frag();
                break;
            case 1:
                fragment = new System_frag();
                break;
            case 2:
                fragment = new Network_frag();
                break;
            case 3:
                fragment = new Battery_frag();

                break;
            case 4:
                fragment = new Sensor_frag();

                break;
            case 5:
                fragment = new Features_frag();

                break;
            case 6:
                fragment = new Camera_frag();
                break;
            case 7:
                fragment = new Tourch_frag();
                break;
            case 8:
                fragment = new Compass_frag();
                break;
            case 9:
                fragment = new magneto_frag();
                break;


            // Positions outside 0 to 9 yield null; getCount keeps the pager from asking for them.
            default:
                fragment = null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of switch cases; raising it without adding a case makes getItem
        // return null for the new page.
        return 10;
    }


}

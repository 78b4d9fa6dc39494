/*
 * Opens a screen chosen by the menu item's order, not its id: 5 opens WidgetoptionActivity, 6
 * opens Sett_ings and 7 opens MainFragmentAbout.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Intent;
import android.view.MenuItem;

class PopupMenuItemClickListener
    implements android.widget.PopupMenu.OnMenuItemClickListener
{

    public boolean onMenuItemClick(MenuItem item)
    {
        Intent i;
      int  order=item.getOrder();

        if(order==5){
		 i = new Intent(activity, WidgetoptionActivity.class);
		activity.startActivity(i);
		}
		
	
        if(order==6) {
            i = new Intent(activity, Sett_ings.class);
            activity.startActivity(i);
        }
        if(order==7) {
            i = new Intent(activity, MainFragmentAbout.class);
            activity.startActivity(i);
        }
        // Returning true marks every click as handled, including orders with no matching screen.
        return true;
    }

    final MainActivity activity;

    PopupMenuItemClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
}

/*
 * Help screen for the home-screen widgets: sets a title and three information paragraphs on four
 * text views.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WidgetoptionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls, or they return null.
		setContentView(R.layout.widgetoption_layout);
		TextView title=(TextView)findViewById(R.id.textView1);
		TextView info=(TextView)findViewById(R.id.textView2);
		TextView info_2=(TextView)findViewById(R.id.textView3);
		TextView info_3=(TextView)findViewById(R.id.textView4);
		
		title.setText("Add Widget to home screen to quick acess apps contents.\nWidgets are an essential aspect of home screen customization. You can imagine them as at-a-glance views of an app's most important data and functionality that is accessible right from the user's home screen.");

		info.setText("App has two widgets , one is flashlight widget and other is system's importent info\n(1) Title\nYou can touch the title to open the app,");
		info_2.setText("(2) Info display\nIt shows information about some important data.\nData updates after every 1 minute");
		info_3.setText("(3) Refresh Button\nOn touching Refresh button , widget displays current data values\n\n");
		
		
		
		
		// These calls replace the texts set above, so only this second set is shown; editing the
		// first set changes nothing on screen.
		title.setText("Add Widget to home screen to quick access.\nWidgets are an essential aspect of home screen customization.");
	
	 info.setText("Droid Overflow App has two widgets , one is system's important info widget and other is flashlight.\nWidget at glance\n* You can touch the title to open the app,");
	 // The information views hold the same three items as the first set, with "*" bullets in place
	 // of the numbered headings.
	 info_2.setText("* It shows information about some important data.\nData updates after every 1 minute");
	 info_3.setText("* On touching Refresh button , widget displays current data values\n\n");
	}

}

/*
 * Fills the screen with a single color passed in the "m1" intent extra. The title and status bars
 * are hidden, the screen is kept on and brightness is set to maximum.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class Blankactivity extends Activity{

	private String color;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Color.parseColor accepts forms such as "#RRGGBB" or a color name and throws
		// IllegalArgumentException for anything else.
		color=extras.getString("m1");
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = 1f;
		getWindow().setAttributes(lp);
		
		// Window features must be requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.blankscreen);
		
		LinearLayout blankScreen=(LinearLayout) findViewById(R.id.blankscrn);
		blankScreen.setBackgroundColor(Color.parseColor(color));
		
	}
}

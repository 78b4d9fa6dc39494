/*
 * Activity showing the torch layout, with white as the starting colorHex. applyColor paints
 * button1 with colorHex.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ToggleButton;

public class Tourch extends Activity{
	

    private boolean flashSupported;
    private ToggleButton toggleButton; 
   
    public String colorHex;
    private Button colorButton;
    
    /**
     * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
     * other text. colorButton is set only in onCreate, so call this only after onCreate has run.
     */
    public void applyColor()
	{

		colorButton.setBackgroundColor(Color.parseColor(colorHex));
	}
    
    @Override
	protected void onDestroy() {
	
		super.onDestroy();
		
		
	}
    @Override
        protected void onResume() {
            super.onResume();
        }
    
    @Override
	protected void onPause() {
	
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.torch_layout);

         colorHex = "#FFFFFF";
        colorButton = (Button)findViewById(R.id.button1);

	}

    static ToggleButton getToggleButton(Tourch tourch) {
        return tourch.toggleButton;
    }
    
}

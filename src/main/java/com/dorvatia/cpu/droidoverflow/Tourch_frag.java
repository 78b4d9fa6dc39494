/*
 * Fragment version of the torch screen. It inflates the torch layout, gives button1 a
 * TourchBlankActivityClickListener and gives buttons 2 to 28 each their own color listener bound
 * to this fragment. It then checks for camera-flash support and sets up the on/off toggle from
 * Flash_service's running flag. Without flash support it shows an error dialog and hides the
 * toggle and its state text. applyColor paints button1 with whatever colorHex holds.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

public class Tourch_frag extends Fragment {

    /**
     * Set only in onCreateView from the package manager; false until then.
     */
    private boolean flashSupported;
    /**
     * The toggle of this fragment's own view.
     */
    private ToggleButton toggleButton;

 

    public String colorHex;
    private Button colorButton;

    /**
     * Works only after onCreateView has set colorButton. Color.parseColor takes "#RRGGBB" or
     * "#AARRGGBB" text and throws IllegalArgumentException otherwise, so colorHex must stay in
     * that form.
     */
    public void applyColor()
	{

		colorButton.setBackgroundColor(Color.parseColor(colorHex));
	}

    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		View view = inflater.inflate(R.layout.torch_layout, container, false);			
		
        // White is the starting colorHex for each new view; any value set before the view is
        // rebuilt is overwritten here.
        colorHex = "#FFFFFF";
		final Button setColor=(Button)view.findViewById(R.id.button1);
        // colorButton and setColor are the same button1, so applyColor paints the button whose
        // click goes to TourchBlankActivityClickListener.
        colorButton = setColor;
		setColor.setOnClickListener(new TourchBlankActivityClickListener(Tourch_frag.this));
        ((Button)view.findViewById(R.id.button2)).setOnClickListener(new SetColorFFFFFFListener(this));
        ((Button)view.findViewById(R.id.button3)).setOnClickListener(new GreenColorListener(this));
        ((Button)view.findViewById(R.id.button4)).setOnClickListener(new YellowColorListener(this));
        ((Button)view.findViewById(R.id.button5)).setOnClickListener(new RedColorListener(this));
        ((Button)view.findViewById(R.id.button6)).setOnClickListener(new BlueColorListener(this));
        ((Button)view.findViewById(R.id.button7)).setOnClickListener(new DeepBlueColorListener(this));
        ((Button)view.findViewById(R.id.button8)).setOnClickListener(new PurpleColorListener(this));
        ((Button)view.findViewById(R.id.button9)).setOnClickListener(new VioletColorListener(this));
        ((Button)view.findViewById(R.id.button10)).setOnClickListener(new SetColorCC00FFListener(this));
        ((Button)view.findViewById(R.id.button11)).setOnClickListener(new SetColorFF00FFListener(this));
        ((Button)view.findViewById(R.id.button12)).setOnClickListener(new SetColorFF0099Listener(this));
        ((Button)view.findViewById(R.id.button13)).setOnClickListener(new SetColorFF0066Listener(this));
        ((Button)view.findViewById(R.id.button14)).setOnClickListener(new SetColorFF0033Listener(this));
        ((Button)view.findViewById(R.id.button15)).setOnClickListener(new SetColorFF0000Listener(this));
        ((Button)view.findViewById(R.id.button16)).setOnClickListener(new SetColorFF3300Listener(this));
        ((Button)view.findViewById(R.id.button17)).setOnClickListener(new SetColorFF6600Listener(this));
        ((Button)view.findViewById(R.id.button18)).setOnClickListener(new SetColorFF9900Listener(this));
        ((Button)view.findViewById(R.id.button19)).setOnClickListener(new SetColorFFCC00Listener(this));
        ((Button)view.findViewById(R.id.button20)).setOnClickListener(new SetColorFFFF00Listener(this));
        ((Button)view.findViewById(R.id.button21)).setOnClickListener(new SetColorCCFF00Listener(this));
        ((Button)view.findViewById(R.id.button22)).setOnClickListener(new SetColor33CC00Listener(this));
        ((Button)view.findViewById(R.id.button23)).setOnClickListener(new SetColor339900Listener(this));
        ((Button)view.findViewById(R.id.button24)).setOnClickListener(new SetColor006600Listener(this));
        ((Button)view.findViewById(R.id.button25)).setOnClickListener(new SetColor009933Listener(this));
        ((Button)view.findViewById(R.id.button26)).setOnClickListener(new SetColor009966Listener(this));
        ((Button)view.findViewById(R.id.button27)).setOnClickListener(new SetColor009999Listener(this));
        ((Button)view.findViewById(R.id.button28)).setOnClickListener(new SetColor006699Listener(this));

		// The feature is checked on every view creation, so on a device without flash the error
		// dialog appears each time the view is built.
		flashSupported=getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		if(!flashSupported)
		{
			AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
		    alert.setTitle("Error");
		    alert.setMessage("Sorry, your device doesn't support flash light!");
		    alert.setButton("OK", new TourchDialogCancelListener(Tourch_frag.this));
		    alert.show();
		}

    	 toggleButton=(ToggleButton)view.findViewById(R.id.toggleButton1);
    	 TextView state=(TextView)view.findViewById(R.id.textView1);
    	 
    	 // The toggle follows Flash_service's static running flag. Only the on case sets the
    	 // torch_on background, so the off case keeps the layout's default background.
    	 if(Flash_service.running)
    	 {
    		 toggleButton.setChecked(true);
    		 toggleButton.setBackgroundResource(R.drawable.torch_on);
    	 }
    	 else
    		 toggleButton.setChecked(false);
    	 
		
		// INVISIBLE keeps the toggle's space in the layout, while GONE removes the state text's
		// space.
		if(!flashSupported)
		{
			toggleButton.setVisibility(View.INVISIBLE);
			state.setVisibility(View.GONE);
		}
    	 // The listener is attached after setChecked, so restoring the state above does not
    	 // trigger TorchToggleListener.
    	 toggleButton.setOnCheckedChangeListener(new TorchToggleListener(Tourch_frag.this));
    	 
		return view;
	}

    /**
     * Returns the fragment's toggle.
     */
    static ToggleButton getToggleButton(Tourch_frag fragment) {
        return fragment.toggleButton;
    }
    
}

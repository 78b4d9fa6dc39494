/*
 * Lets the user type feedback and send it as an email through a mail app picked from a chooser.
 * onCreate inflates suggest_layout, binds the text field and the button, and attaches a
 * SendEmailClickListener built around this activity. sendEmail reads the text field at the time it
 * runs.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Suggestion extends Activity {
	   private EditText inputDescription;
	   private Button sendButton;
	   
	   /**
	    * Created during field initialization, before onCreate, and attached to the send button
	    * there.
	    */
	   private View.OnClickListener clickListener = new SendEmailClickListener(this);
	   
	
	    protected void sendEmail() {
	    	Log.i("Send Email", "");
	    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
	    	emailIntent.setData(Uri.parse("mailto:"));
	    	emailIntent.setType("text/plain");
	    	String[] emailTo = { "feedback@mail.example" };
	    	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailTo);
	    	// The subject is a fixed prefix followed by the device manufacturer and model, and the
	    	// body is whatever the user typed.
	    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "CPU X -" + Build.MANUFACTURER + " " + Build.MODEL);
	    	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, inputDescription.getText().toString());

	    	try {
	        // The chooser lets the user pick a mail app. If no activity can take the intent,
	        // ActivityNotFoundException is caught and a short toast is shown instead.
	        startActivity(Intent.createChooser(emailIntent, "Send email..."));
	        Log.i("Finished sending email...", "");
	        } catch (ActivityNotFoundException ex) {
	        Toast.makeText(Suggestion.this, 
	            "There is no email client installed.", Toast.LENGTH_SHORT).show();
	    }
	    }
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.suggest_layout);
			inputDescription = (EditText) findViewById(R.id.inputDesc);
			sendButton = (Button) findViewById(R.id.btnsuggest);
		    sendButton.setOnClickListener(clickListener);
		}
	
	

}

/*
 * Shows a compass screen whose arrow image and reading text are driven by a CompassSensor.
 * onCreateView inflates the layout, keeps the screen on, applies the digital.ttf font to the
 * reading and builds the sensor with those views. onStart then registers the sensor for
 * magnetometer events at game rate and sets up the +1 button. onStop unregisters the sensor, so
 * updates only arrive while the fragment is started. onCreateView must run before onStart, because
 * onStart uses the sensor it creates.
 */
package com.dorvatia.cpu.droidoverflow;

import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

public class magneto_frag extends Fragment {
    private static final String APPURL = "https://play.google.com/store/apps/details?id=com.example.compassapp";
    private static final int REQUEST_CODE = 0;
    /**
     * The starting heading handed to CompassSensor when it is built.
     */
    private float currentDegree = 0f;
    // compass arrow to rotate
    private ImageView internal;
    private AdView mAdView;
    private TextView value;


    private CompassSensor compassSensor;
    private RelativeLayout backg;

    PlusClient mPlusClient;
    PlusOneButton mPlusOneButton;

    InterstitialAd interstitialAd;

    int cnt=1;

    public magneto_frag() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.magnet_layout, container, false);

        // The flag is added to the whole activity window, and nothing in this fragment clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        backg=(RelativeLayout)rootView.findViewById(R.id.full);

        mPlusOneButton = (PlusOneButton) rootView.findViewById(R.id.plus_one_button);

        internal = (ImageView) rootView.findViewById(R.id.internal);

        value=(TextView)rootView.findViewById(R.id.value);
        // Typeface.createFromAsset throws if digital.ttf is missing from the assets.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "digital.ttf");
        value.setTypeface(typeface);


        // initialize your android device sensor capabilities
        compassSensor = new CompassSensor(getActivity(),currentDegree,internal,value);

        // Build an ad request
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        return rootView;


    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with unregisterListener in onStop; registering without that call would keep
        // delivering sensor events after the fragment stops.
        compassSensor.getSensorManager().registerListener(compassSensor, compassSensor.getMagnetometer(),
                SensorManager.SENSOR_DELAY_GAME);
        // Uses APPURL with request code 0 each time the fragment starts.
        mPlusOneButton.initialize(APPURL, REQUEST_CODE);

    }
    @Override
    public void onStop() {
        super.onStop();

        compassSensor.getSensorManager().unregisterListener(compassSensor);

    }

}

/*
 * Builds the network screen. It inflates the layout, sets up AppBrain ads and a more-apps button,
 * and adds a checkbox that mirrors Netspeed_service's running flag and starts or stops it. It then
 * fills a list with telephony facts: each row is a map whose "notice" key holds the label and
 * whose "date" key holds the value, shown by NoticeRowAdapter. Tapping a row goes to
 * TelephonyItemClickListener. onCreateView also sets the static context that the other listeners
 * read through getContext.
 */
package com.dorvatia.cpu.droidoverflow;

import com.dorvatia.cpu.droidoverflow.sensors.NoticeRowAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;

import java.util.ArrayList;
import java.util.HashMap;

public class Network_frag extends Fragment {
    /**
     * Static, so every instance shares it, and getContext returns whatever the last onCreateView
     * stored.
     */
    private static Context context;
	private String phoneType;
	private NoticeRowAdapter adapter;
    ArrayList items;
	ListView listView;
	int selectedIndex = 0;
	int maxCount = 1000000;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The application context outlives the activity. It is stored before use by AppBrain.init,
		// the offer-wall setup and later clicks.
		context=getActivity().getApplicationContext();
		
		
		View rootView=inflater.inflate(R.layout.network_fragment, container, false);

		listView=(ListView)rootView.findViewById(R.id.listView1);
			
		items=new ArrayList();

        AppBrain.init(context);
        AdService ad = AppBrain.getAds();
        Button moreapps=(Button)rootView.findViewById(R.id.moreapps);
        ad.setOfferWallClickListener(context, moreapps);
        // A View holds one click listener, so this replaces any click listener the offer-wall call
        // above set on moreapps.
        moreapps.setOnClickListener(new MoreAppsClickListener(this));

        CheckBox checkbox=(CheckBox)rootView.findViewById(R.id.checkbox1);
        // The box shows the service's running flag as it is when the view is built; later changes
        // to the flag do not update it.
        checkbox.setChecked(Netspeed_service.running);
        checkbox.setOnClickListener(new CheckBoxClickListener(this, context));

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // If no telephony service is available, no adapter is set and the list stays empty.
        if (telephonyManager != null) {
            int phoneTypeInt = telephonyManager.getPhoneType();
            // For any other phone type, such as none, phoneType keeps its earlier value, null on
            // the first build, and that is stored as the row's value.
            switch (phoneTypeInt) {
                case TelephonyManager.PHONE_TYPE_GSM:
                    phoneType = "GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_CDMA:
                    phoneType = "CDMA";
                    break;
                case TelephonyManager.PHONE_TYPE_SIP:
                    phoneType = "SIP";
                    break;
            }
            HashMap map1 = new HashMap();
            map1.put("date", phoneType);
            map1.put("notice", "Phone Type");

            HashMap map2 = new HashMap();
            map2.put("date", telephonyManager.getNetworkOperatorName());
            map2.put("notice", "Network Operator");


            HashMap map3 = new HashMap();
            map3.put("date", telephonyManager.getSimOperatorName());
            map3.put("notice", "SIM Operator");

            HashMap map4 = new HashMap();
            map4.put("date", telephonyManager.getNetworkCountryIso());
            map4.put("notice", "Network Country");

            HashMap map5 = new HashMap();
            // Roaming is stored as the text "true" or "false".
            map5.put("date", String.valueOf(telephonyManager.isNetworkRoaming()));
            map5.put("notice", "Roaming");

            HashMap map6 = new HashMap();
            map6.put("date", telephonyManager.getSimOperator());
            map6.put("notice", "SIM provider code");

            HashMap map7 = new HashMap();
            map7.put("date", telephonyManager.getSimSerialNumber());
            map7.put("notice", "SIM Serial");

            HashMap map8 = new HashMap();
            map8.put("date", telephonyManager.getSubscriberId());
            map8.put("notice", "Subscriber ID");

            HashMap map9 = new HashMap();
            map9.put("date", telephonyManager.getDeviceId());
            map9.put("notice", "IMEI");

            HashMap temp = new HashMap();
            temp.put("date", "");
            temp.put("notice", "");

            // Rows go in this order, not map number order: phone type, network operator, SIM
            // provider code, SIM operator, network country, SIM serial, subscriber ID, IMEI,
            // roaming.
            items.add(map1);
            items.add(map2);
            items.add(map6);
            items.add(map3);
            items.add(map4);
            items.add(map7);
            items.add(map8);
            items.add(map9);
            items.add(map5);


			adapter=new NoticeRowAdapter(context, items);
			listView.clearChoices();
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new TelephonyItemClickListener(Network_frag.this));
		}

			return rootView;
		
	}

	/**
	 * The argument is ignored. This returns the static context set by the most recent onCreateView.
	 */
	static Context getContext(Network_frag fragment) {
		return context;
	}
}

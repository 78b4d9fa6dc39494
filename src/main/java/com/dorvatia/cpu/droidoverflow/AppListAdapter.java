/*
 * Fills a list view with one fixed header row followed by one row per ad object. Position 0 shows
 * a refresh control and a motive text read from AppBrain settings. Positions 1 and up show an
 * AppnextAd's title and description. Row views come from the adslist layout and are reused across
 * both kinds of row.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    /**
     * Static, so every constructor call replaces it with the inflater of the newest adapter's
     * activity.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    private ArrayList ads;

    public AppListAdapter(Activity act, ArrayList adList) {
        activity = act;
        this.ads = adList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The extra 1 is the header row, so an empty ad list still yields one row.
        return ads.size() + 1;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled view may have been either kind of row, so each branch below sets the
        // visibility of every view it toggles.
        if (convertView == null)
            vi = inflater.inflate(R.layout.adslist, null);

        TextView title = (TextView) vi.findViewById(R.id.title);
        TextView short_des = (TextView) vi.findViewById(R.id.desc);
        ImageView list_image = (ImageView) vi.findViewById(R.id.list_image);
        ImageView installIcon = (ImageView) vi.findViewById(R.id.imageinstall);
        ImageView refreshButton = (ImageView) vi.findViewById(R.id.refresh);
        list_image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (position == 0) {
            // Falls back to the given text when the setting is absent.
            title.setText(AppBrain.getSettings().get("motive_text", "Download a free app"));
            short_des.setVisibility(View.GONE);
            list_image.setImageResource(R.drawable.ic_action_refresh);
            list_image.setVisibility(View.GONE);
            installIcon.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            // Shifts past the header: position 1 reads ads index 0, position 3 reads index 2.
            AppnextAd app = (AppnextAd) ads.get(position - 1);
            title.setText(app.getAdTitle());
            short_des.setText(app.getAdDescription());
            short_des.setVisibility(View.VISIBLE);
            list_image.setVisibility(View.VISIBLE);
            installIcon.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);
        }
        return vi;
    }
}

/*
 * Adapts a list of notice maps to two-column rows showing the date and the notice text. Notices
 * containing "#" are drawn in bold red with their first character removed, others in normal black,
 * and recycled row views are refilled each time.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvatia.cpu.droidoverflow.R;

import java.util.ArrayList;
import java.util.HashMap;

/* Each notice row has two columns: date and notice. */

public class NoticeRowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Static, so each construction replaces the inflater every adapter instance uses.
     */
    private static LayoutInflater inflater = null;
    private ArrayList notices;
    int position = 0;

    public NoticeRowAdapter(Context context, ArrayList notices) {
        super();
        this.context = context;
        this.notices = notices;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, not the row map.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; otherwise the recycled row is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_row, null);
        }
        TextView dateColumn = (TextView) convertView.findViewById(R.id.date);
        TextView noticeColumn = (TextView) convertView.findViewById(R.id.notice);

        // Each element must be a HashMap with "notice" and "date" keys; a missing notice key
        // throws a NullPointerException at the contains call.
        HashMap<String, String> row = (HashMap<String, String>) notices.get(i);
        // A notice such as "#Sensor failed" is shown as "Sensor failed" in bold red, since
        // substring(1) drops the first character.
        if (row.get("notice").contains("#")) {
            noticeColumn.setText(row.get("notice").substring(1));  //remove # for error message
            noticeColumn.setTextColor(Color.RED);
            noticeColumn.setTypeface(null, Typeface.BOLD);
        } else {
            // Colour and typeface are reset because a recycled view may still carry the red bold
            // style.
            noticeColumn.setText(row.get("notice"));
            noticeColumn.setTextColor(Color.BLACK);
            noticeColumn.setTypeface(null, Typeface.NORMAL);
        }
        dateColumn.setText(row.get("date"));
        return convertView;
    }

}

/*
 * Static helpers that ask ConnectivityManager for the active network and report on it. Each call
 * queries afresh, and a missing active network is handled as not connected or as a fixed text.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static NetworkInfo getNetworkInfo(Context context){
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active; the other helpers check for this before using
        // the result.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context){
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    /**
     * True only for an active, connected network of type TYPE_WIFI.
     */
    public static boolean isWifiConnected(Context context){
        NetworkInfo info = getNetworkInfo(context);
        return (info != null
                && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static String getNetworkTypeName(Context context){

        NetworkInfo info = getNetworkInfo(context);
        // When no network is active, this returns the fixed text in place of a type name.
        return (info!=null)? info.getTypeName():"Network unavaiable";
    }

    public static String getNetworkSubtypeName(Context context){
         NetworkInfo info = getNetworkInfo(context);
        return (info!=null)? info.getSubtypeName():"Network unavaiable";
    }
}

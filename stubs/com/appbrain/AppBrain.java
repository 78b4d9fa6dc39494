// Stand-in for the AppBrain SDK's entry class (ads, conversion events, remote settings); contacts nothing.
package com.appbrain;

import android.content.Context;

public class AppBrain {
    private static final AdvertiserService advertiserService = new AdvertiserService();
    private static final RemoteSettings settings = new RemoteSettings();
    private static final AdService ads = new AdService();

    public static void init(Context context) {
    }

    public static AdvertiserService getAdvertiserService() {
        return advertiserService;
    }

    public static RemoteSettings getSettings() {
        return settings;
    }

    public static AdService getAds() {
        return ads;
    }
}

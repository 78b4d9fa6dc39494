// Stand-in for the Appnext SDK's ad entry (title and description).
package com.appnext.appnextsdk.API;

public class AppnextAd {
    private final String title;
    private final String description;

    AppnextAd(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdDescription() {
        return description;
    }
}

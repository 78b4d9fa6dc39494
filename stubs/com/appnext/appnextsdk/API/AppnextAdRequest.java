// Stand-in for the Appnext SDK's ad request (categories and number of ads).
package com.appnext.appnextsdk.API;

import java.util.ArrayList;

public class AppnextAdRequest {
    private final ArrayList<String> categories = new ArrayList<String>();
    private int count;

    public AppnextAdRequest setCategoty(String category) {
        categories.add(category);
        return this;
    }

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }

    ArrayList<String> getCategories() {
        return categories;
    }

    int getCount() {
        return count;
    }
}

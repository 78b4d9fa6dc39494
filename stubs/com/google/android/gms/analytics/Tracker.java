// Stand-in for Google Analytics' tracker; sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    public void setTitle(String title) {
    }
}

// Stand-in for the AppBrain SDK's advertiser service (conversion events); sends nothing.
package com.appbrain;

public class AdvertiserService {
    public void sendConversionEvent(String event, int value) {
    }
}

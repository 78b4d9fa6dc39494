// Stand-in for the AppBrain SDK's remote settings: there are none, so every key answers its default.
package com.appbrain;

public class RemoteSettings {
    public String get(String key, String defaultValue) {
        return defaultValue;
    }
}

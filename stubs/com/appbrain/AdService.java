// Stand-in for the AppBrain SDK's ad service (offer wall); shows nothing.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AdService {
    public void setOfferWallClickListener(Context context, View view) {
    }
}

// Stand-in for an obfuscated outside class (as) that MainActivity calls in onStart and onResume;
// not the app's own logic, so it does nothing.
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;

class as {
    static void a(Activity activity) {
    }

    static void b(Activity activity) {
    }
}

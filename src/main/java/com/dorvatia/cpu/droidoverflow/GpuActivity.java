/*
 * Hosts a GLSurfaceView driven by a GpuRenderer, next to a text view for the GPU vendor. The
 * views, the preferences and the vendor name are held in static fields. Other classes in the
 * package reach them through accessors that never read their argument.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GpuActivity extends Activity {

    private static SharedPreferences preferences;

    private static RelativeLayout rootLayout;
    private static TextView vendorText;
    private static GLSurfaceView glView;
    private static String vendorName;
    private GLSurfaceView.Renderer renderer;

    static void setVendorName(GpuActivity context, String name)
    {
        vendorName = name;
    }

    static String getVendorName(GpuActivity context)
    {
        return vendorName;
    }

    static SharedPreferences getPreferences(GpuActivity context)
    {
        return preferences;
    }

    static TextView getVendorText(GpuActivity context)
    {
        return vendorText;
    }

    static RelativeLayout getRootLayout(GpuActivity context)
    {
        return rootLayout;
    }

    static GLSurfaceView getGlView(GpuActivity context)
    {
        return glView;
    }

    /**
     * The renderer is created in the constructor, before onCreate runs, and receives this
     * activity.
     */
    public GpuActivity() {
        renderer = new GpuRenderer(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpu_layout);


        // Uses the file named by R.string.preference_file_key.
        preferences = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);

        vendorText = (TextView) findViewById(R.id.tvVendor);
        // The surface view is made in code, and setRenderer is called before the view is added to
        // the root layout.
        glView = new GLSurfaceView(this);
        glView.setRenderer(renderer);
        rootLayout.addView(glView);

    }


}

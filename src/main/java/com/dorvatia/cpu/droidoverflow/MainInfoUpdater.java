/*
 * Runs on the UI thread after OpenGlRenderer reads the GL strings. It writes vendor, renderer and
 * version into MainActivity's vendor view, followed by an Extensions heading with an empty string
 * after it. It then removes the GL view from the root layout.
 */
package com.dorvatia.cpu.droidoverflow;

class MainInfoUpdater
    implements Runnable
    
{

    public void run()
    {
        MainActivity.getVendorView(OpenGlRenderer.getActivity(renderer)).setText((new StringBuilder()).append("Vendor : ").append(MainActivity.getVendorName(OpenGlRenderer.getActivity(renderer))).append(" \n").append(" \nRenderer :  ").append(OpenGlRenderer.getRenderer(renderer)).append("\n").append(" \nVersion :  ").append(OpenGlRenderer.getVersion(renderer)).append("\n").append(" \nExtensions:\n").append(" \n").append("").toString());
        MainActivity.getRootLayout(OpenGlRenderer.getActivity(renderer)).removeView(MainActivity.getGlView(OpenGlRenderer.getActivity(renderer)));
    }

    final OpenGlRenderer renderer;

    MainInfoUpdater(OpenGlRenderer renderer)
    {
        this.renderer = renderer;
    }
}

/*
 * Runs on the UI thread after the GL strings are read. It fills GpuActivity's vendor text with the
 * vendor, renderer, version and extensions values from the GpuRenderer statics, then removes the
 * GL view from the root layout.
 */
package com.dorvatia.cpu.droidoverflow;

class GpuInfoUpdater
    implements Runnable
{

    public void run()
    {
        GpuActivity.getVendorText(GpuRenderer.getActivity(renderer)).setText((new StringBuilder()).append("Vendor : ").append(GpuActivity.getVendorName(GpuRenderer.getActivity(renderer))).append(" \n").append(" \nRenderer :  ").append(GpuRenderer.getRenderer(renderer)).append("\n").append(" \nVersion :  ").append(GpuRenderer.getVersion(renderer)).append("\n").append(" \nExtensions:\n").append(" \n").append(GpuRenderer.getExtensions(renderer)).toString());
        GpuActivity.getRootLayout(GpuRenderer.getActivity(renderer)).removeView(GpuActivity.getGlView(GpuRenderer.getActivity(renderer)));
    }

    final GpuRenderer renderer;

    GpuInfoUpdater(GpuRenderer renderer)
    {
        this.renderer = renderer;
    }
}

/*
 * Reads the OpenGL vendor, renderer, version and extensions strings once the GL surface exists and
 * logs all four. It stores vendor in GpuActivity and the rest in static fields, then saves vendor,
 * renderer and version to GpuActivity's preferences. Finally it posts a GpuInfoUpdater to the UI
 * thread to show the values. The static getters ignore their argument, so all renderers share one
 * set of values.
 */
package com.dorvatia.cpu.droidoverflow;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GpuRenderer implements GLSurfaceView.Renderer
{

    public void onDrawFrame(GL10 gl)
    {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
    }

    /**
     * GLSurfaceView calls this on its rendering thread, so view changes are handed to
     * runOnUiThread instead of done here.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        Log.d(logTag, (new StringBuilder()).append("gl renderer: ").append(gl.glGetString(GL10.GL_RENDERER)).toString());
        Log.d(logTag, (new StringBuilder()).append("gl vendor: ").append(gl.glGetString(GL10.GL_VENDOR)).toString());
        Log.d(logTag, (new StringBuilder()).append("gl version: ").append(gl.glGetString(GL10.GL_VERSION)).toString());
        Log.d(logTag, (new StringBuilder()).append("gl extensions: ").append(gl.glGetString(GL10.GL_EXTENSIONS)).toString());
        GpuActivity.setVendorName(activity, gl.glGetString(GL10.GL_VENDOR));
        renderer = gl.glGetString(GL10.GL_RENDERER);
        version = gl.glGetString(GL10.GL_VERSION);
        extensions = gl.glGetString(GL10.GL_EXTENSIONS);
        editor = GpuActivity.getPreferences(activity).edit();
        editor.putString("vendor", GpuActivity.getVendorName(activity));
        editor.putString("renderer", renderer);
        editor.putString("version", version);
        editor.commit();
        activity.runOnUiThread(new GpuInfoUpdater(this));
    }

    static GpuActivity getActivity(GpuRenderer gpurenderer)
    {
        return activity;
    }

    static String getRenderer(GpuRenderer gpurenderer)
    {
        return renderer;
    }

    static String getVersion(GpuRenderer gpurenderer)
    {
        return version;
    }

    static String getExtensions(GpuRenderer gpurenderer)
    {
        return extensions;
    }

    /**
     * Static, so each new GpuRenderer replaces the activity seen by every getter and by earlier
     * instances.
     */
    static GpuActivity activity;
    private static String renderer;
    private static String version;
    private static String extensions;
    android.content.SharedPreferences.Editor editor;
    private String logTag;

    GpuRenderer(GpuActivity gpuactivity)
    {
        logTag = "TAG";
        activity = gpuactivity;
        // The Log calls use this last value, "Tag".
        logTag = "Tag";
    }
}

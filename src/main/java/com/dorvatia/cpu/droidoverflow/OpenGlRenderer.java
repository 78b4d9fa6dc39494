/*
 * Queries the OpenGL vendor, renderer, version and extensions strings when the GL surface is
 * created, and logs all four. It keeps vendor in MainActivity and renderer and version in static
 * fields, and saves those three to MainActivity's shared preferences. A posted MainInfoUpdater
 * then shows them on the UI thread. Extensions are logged but not kept. The static getters ignore
 * their argument.
 */
package com.dorvatia.cpu.droidoverflow;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class OpenGlRenderer implements GLSurfaceView.Renderer
{

	// This method is called when the surface changed, i.e. when device's screen orientation changes or when the surface is first created
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				
			    

			}

/**
 * Runs on GLSurfaceView's rendering thread, so the UI update is posted with runOnUiThread rather
 * than done here.
 */
public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        Log.d(logTag, (new StringBuilder()).append("gl renderer: ").append(gl.glGetString(GL10.GL_RENDERER)).toString());
        Log.d(logTag, (new StringBuilder()).append("gl vendor: ").append(gl.glGetString(GL10.GL_VENDOR)).toString());
        Log.d(logTag, (new StringBuilder()).append("gl version: ").append(gl.glGetString(GL10.GL_VERSION)).toString());
        Log.d(logTag, (new StringBuilder()).append("gl extensions: ").append(gl.glGetString(GL10.GL_EXTENSIONS)).toString());
        MainActivity.setVendorName(activity, gl.glGetString(GL10.GL_VENDOR));
        renderer = gl.glGetString(GL10.GL_RENDERER);
        version = gl.glGetString(GL10.GL_VERSION);
        // Vendor is read back from MainActivity after being set above, so the saved value matches
        // the one shown.
        editor = MainActivity.getSharedPrefs(activity).edit();
        editor.putString("vendor", MainActivity.getVendorName(activity));
        editor.putString("renderer", renderer);
        editor.putString("version", version);
        editor.commit();
        activity.runOnUiThread(new MainInfoUpdater(this));
    }

public void onDrawFrame(GL10 gl)
{
}


    static MainActivity getActivity(OpenGlRenderer openglrenderer)
    {
        return activity;
    }

    static String getRenderer(OpenGlRenderer openglrenderer)
    {
        return renderer;
    }

    static String getVersion(OpenGlRenderer openglrenderer)
    {
        return version;
    }

    /**
     * Static, so creating another OpenGlRenderer changes the activity that every getter and
     * MainInfoUpdater sees.
     */
    static MainActivity activity;
    private static String renderer;
    private static String version;
    android.content.SharedPreferences.Editor editor;
    private String logTag;

    OpenGlRenderer(MainActivity mainactivity)
    {
        logTag = "TAG";
        activity = mainactivity;
        logTag = "TAG";
    }
}

/*
 * Checks that both GL renderers, given a proxy GL10 instead of a real surface, save vendor,
 * renderer and version to the app's preference file, write them into the screen's vendor text view
 * and take the GLSurfaceView out of the root layout. Each test builds its activity through the
 * full lifecycle and counts GLSurfaceView children of the root before and after calling
 * onSurfaceCreated directly. It then reads the stored strings back through one shared helper.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host never makes an EGL surface here, so the test hands each renderer a GL10 answering glGetString. */
@RunWith(RobolectricTestRunner.class)
public class GlStringsTest {

    /**
     * The proxy answers every GL10 method by casting its first argument to Integer and switching
     * on it. Any value other than the three name constants gets the extension string, which the
     * GPU test expects at the end of its text.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                switch ((Integer) args[0]) {
                    case GL10.GL_VENDOR: return "TestVendor";
                    case GL10.GL_RENDERER: return "TestRenderer";
                    case GL10.GL_VERSION: return "OpenGL ES 3.2";
                    default: return "GL_OES_ext_one GL_OES_ext_two";
                }
            });

    @Test
    public void mainScreenStoresAndShowsGlStrings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout root = (RelativeLayout) activity.findViewById(R.id.rlRoot);
        // The layout starts with exactly one GL view. The check after the callback expects zero,
        // so the renderer must remove it.
        assertEquals(1, glViews(root));

        new OpenGlRenderer(activity).onSurfaceCreated(GL, null);

        assertStored(activity);
        String shown = ((TextView) activity.findViewById(R.id.tvVendor)).getText().toString();
        // The main screen puts one space after "Vendor :" and two after "Renderer :" and "Version
        // :". Only the prefix is checked, so text after the version line may vary.
        assertTrue(shown, shown.startsWith("Vendor : TestVendor \n \nRenderer :  TestRenderer\n \nVersion :  OpenGL ES 3.2\n"));
        assertEquals(0, glViews(root));
    }

    @Test
    public void gpuScreenStoresAndShowsGlStringsWithExtensions() {
        GpuActivity activity = Robolectric.buildActivity(GpuActivity.class).setup().get();
        RelativeLayout root = (RelativeLayout) activity.findViewById(R.id.rlRoot);
        assertEquals(1, glViews(root));

        new GpuRenderer(activity).onSurfaceCreated(GL, null);

        assertStored(activity);
        String shown = ((TextView) activity.findViewById(R.id.tvVendor)).getText().toString();
        assertTrue(shown, shown.startsWith("Vendor : TestVendor \n \nRenderer :  TestRenderer\n"));
        // The GPU screen ends its text with the extension list, which is the proxy's default
        // answer.
        assertTrue(shown, shown.endsWith("Extensions:\n \nGL_OES_ext_one GL_OES_ext_two"));
        assertEquals(0, glViews(root));
    }

    /**
     * Reads the file named by R.string.preference_file_key. A null default makes any missing key
     * fail the comparison.
     */
    private static void assertStored(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        assertEquals("TestVendor", prefs.getString("vendor", null));
        assertEquals("TestRenderer", prefs.getString("renderer", null));
        assertEquals("OpenGL ES 3.2", prefs.getString("version", null));
    }

    /**
     * Only direct children of the root are counted, so a GLSurfaceView nested deeper would not
     * show up here.
     */
    private static int glViews(RelativeLayout root) {
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof GLSurfaceView) n++;
        return n;
    }
}

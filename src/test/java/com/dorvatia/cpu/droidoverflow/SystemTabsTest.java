/*
 * Tests MainActivity's System, Features and Camera tabs (indices 1, 5 and 6), with the memory
 * figures, system features and cameras set through Robolectric shadows before the activity starts.
 * memory() replaces what ActivityManager reports. cameras() registers a CameraInfo and picture
 * sizes for each camera id. The camera tests also show that the back camera's rows come from what
 * the first visit stored, and what happens on a device with only one camera.
 */
package com.dorvatia.cpu.droidoverflow;

import static com.dorvatia.cpu.droidoverflow.TabHelper.rows;
import static com.dorvatia.cpu.droidoverflow.TabHelper.start;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tab;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.List;

/** System, Features and Camera tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SystemTabsTest {
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    /**
     * Sets what ActivityManager.getMemoryInfo reports, with totalMem and availMem in bytes.
     */
    private static void memory(long total, long free) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = free;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    @Test
    public void systemTabShowsDeviceRowsAndRefreshesMemoryEverySecond() {
        ShadowBuild.setManufacturer("Maker");
        // 4 GiB total and 1.5 GiB (3 << 29) free, shown as 1.5 GB and 37.5% of the total.
        memory(4L << 30, 3L << 29);
        ListView list = tab(start(null), 1).getView().findViewById(R.id.listView1);
        List<String> before = rows(list);
        assertEquals("SYSTEM : ", before.get(0));
        assertTrue(before.toString(), before.contains("Manufacturer : Maker") && before.contains("API Level : 35"));
        assertTrue(before.contains("MEMORY : ") && before.contains("Free RAM : 1.5 GB ( 37.5% )"));

        memory(4L << 30, 1L << 30);
        // One second of looper time gives one memory refresh; 1 GiB free out of 4 shows as 1 GB (
        // 25% ).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> after = rows(list);
        assertEquals(before.size(), after.size());
        // Free RAM is the third row from the end.
        assertEquals("Free RAM : 1 GB ( 25% )", after.get(after.size() - 3));
        // Only the last four rows, the memory block, may change; every row above them stays as it
        // was.
        assertEquals(before.subList(0, before.size() - 4), after.subList(0, after.size() - 4));
        memory(4L << 30, 2L << 30); // and again a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Free RAM : 2 GB ( 50% )", rows(list).get(after.size() - 3));
        assertEquals("Manufacturer : Maker", tap(list, "Manufacturer").getTitle());
    }

    @Test
    public void featuresTabShowsPackageManagerFeaturesAndRoot() {
        // Features are set through the shadow PackageManager; a present feature shows Available
        // and an absent one Not Supported.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_NFC, false);
        ListView list = tab(start(null), 5).getView().findViewById(R.id.listView1);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.contains("WIFI : Available") && rows.contains("NFC : Not Supported"));
        assertTrue(rows.contains("Root Access : No")); // the host has no su binary
        assertEquals("WIFI : Available", tap(list, "WIFI").getTitle());
    }

    private void cameras(String... pictureSizes) {
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The camera id also serves as its facing: 0 is CAMERA_FACING_BACK and 1 is
        // CAMERA_FACING_FRONT.
        for (int id = 0; id < pictureSizes.length; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            pictureSizes(id, pictureSizes[id]);
        }
    }

    private static void pictureSizes(int id, String sizes) {
        // Stores the picture sizes on the shadow camera with this id through its Parameters, then
        // releases the camera.
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("picture-size-values", sizes);
        camera.setParameters(parameters);
        camera.release();
    }

    @Test
    public void cameraTabShowsBackThenFrontCameraFromCachedParameters() {
        cameras("1920x1080,4160x3120,640x480", "1600x1200");
        View view = tab(start(null), 6).getView();
        ListView list = view.findViewById(R.id.listView1);
        List<String> back = rows(list);
        // The headline uses the largest size, not the first one listed: 4160 x 3120 = 12,979,200
        // pixels, shown as 13 MP; the front camera's 1600 x 1200 = 1,920,000 shows as 1.9 MP.
        assertEquals("Camera : 13 MP (4160 x 3120)", back.get(0));
        assertTrue(back.toString(), back.contains("Picture size values : 1920x1080,4160x3120,640x480"));

        view.findViewById(R.id.button2).performClick();
        // The first row, labelled Camera, opens a dialog titled with the camera in view.
        ShadowAlertDialog dialog = tap(list, "Camera");
        assertEquals("Front Camera", dialog.getTitle());
        assertEquals("Camera : 1.9 MP (1600 x 1200)", dialog.getMessage());

        pictureSizes(0, "320x240"); // Back shows what the first visit stored, without opening the camera
        view.findViewById(R.id.button1).performClick();
        // The rows are the same as before, so the back list was not rebuilt from the changed
        // parameters.
        assertEquals(back, rows(list));
        assertEquals("Back Camera", tap(list, "Camera").getTitle());
    }

    @Test
    public void cameraTabOnOneCameraDeviceShowsNoFrontCamera() {
        cameras("640x480");
        View view = tab(start(null), 6).getView();
        // Notice line shown in place of the list when there is no front camera.
        TextView notice = view.findViewById(R.id.textView2);
        view.findViewById(R.id.button2).performClick();
        assertEquals(" No Front Camera", notice.getText().toString());
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The list is emptied rather than left showing the back camera's rows.
        assertEquals(0, ((ListView) view.findViewById(R.id.listView1)).getAdapter().getCount());
        view.findViewById(R.id.button1).performClick();
        // Going back to the back camera hides the notice again.
        assertEquals(View.GONE, notice.getVisibility());
    }
}

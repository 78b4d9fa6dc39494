/*
 * Robolectric tests for three tabs of MainActivity (7 flashlight, 8 compass, 9 magnetometer), for
 * CompassActivity, and for the Blankactivity and Flash_service that the flashlight tab launches.
 * The tests turn on only the sensors or system features they need, then drive clicks, sensor
 * readings or lifecycle steps. They check views, recorded intents, notifications and camera state
 * through Robolectric shadows. The helper shown finds a visible alert by its message, and turnedTo
 * reads the end angle of a view's rotation.
 */
package com.dorvatia.cpu.droidoverflow;

import static com.dorvatia.cpu.droidoverflow.SensorsTabTest.addSensor;
import static com.dorvatia.cpu.droidoverflow.SensorsTabTest.report;
import static com.dorvatia.cpu.droidoverflow.SensorsTabTest.sensorManager;
import static com.dorvatia.cpu.droidoverflow.TabHelper.start;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;

/** The Flashlight, Compass and Magnetometer tabs, and CompassActivity. */
@RunWith(RobolectricTestRunner.class)
public class TorchCompassTest {
    /**
     * True when some showing dialog carries exactly this message. Dismissed dialogs stay in
     * ShadowDialog's list but fail isShowing, so a test can dismiss old alerts and then look for a
     * new one. Every showing dialog reached before a match is cast to AlertDialog, so another kind
     * of showing dialog throws ClassCastException.
     */
    static boolean shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && message.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the end angle in degrees of the RotateAnimation last set on the view, read from its
     * private mToDegrees field because RotateAnimation offers no getter for it. The view must hold
     * such an animation, or the cast or the reflection fails.
     */
    static float turnedTo(View image) {
        return ReflectionHelpers.getField((RotateAnimation) image.getAnimation(), "mToDegrees");
    }

    @Test
    public void flashlightTabColoursPreviewAndTorchToggle() {
        // Reporting a camera flash makes the tab show its torch toggle; without it the tab hides
        // the toggle and alerts, as withoutFlashOrCompassSensorsTheTabsSaySo checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        MainActivity main = start(null);
        View view = tab(main, 7).getView();
        View preview = view.findViewById(R.id.button1);
        // colours[n - 2] is the preview colour after clicking buttonn: button2 gives white, and
        // button28 gives #006699, which the full-screen check below expects as the last pick.
        String[] colours = {"#FFFFFF", "#006600", "#FFFF00", "#FF0000", "#0000CC", "#3300FF", "#6600FF",
                "#9900FF", "#CC00FF", "#FF00FF", "#FF0099", "#FF0066", "#FF0033", "#FF0000", "#FF3300",
                "#FF6600", "#FF9900", "#FFCC00", "#FFFF00", "#CCFF00", "#33CC00", "#339900", "#006600",
                "#009933", "#009966", "#009999", "#006699"}; // buttons 2 to 28
        for (int n = 2; n <= 28; n++) {
            view.findViewById(main.getResources().getIdentifier("button" + n, "id", main.getPackageName())).performClick();
            assertEquals("button" + n, Color.parseColor(colours[n - 2]), ((ColorDrawable) preview.getBackground()).getColor());
        }
        // Empties Robolectric's queue of started activities, so the next getNextStartedActivity
        // returns the intent from the preview click rather than anything launched while the tab
        // was set up.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        preview.performClick();
        // The intent the preview fired is handed to a new Blankactivity, which must paint its view
        // in the last picked colour and go full screen.
        Blankactivity blank = Robolectric.buildActivity(Blankactivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(Color.parseColor("#006699"), ((ColorDrawable) blank.findViewById(R.id.blankscrn).getBackground()).getColor());
        assertTrue((blank.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        View toggle = view.findViewById(R.id.toggleButton1);
        toggle.performClick();
        // Robolectric only records the intent passed to startService. The service is built from
        // that intent and created by hand next, and destroyed by hand after the stop.
        Intent torch = shadowOf(main).getNextStartedService();
        assertEquals(Flash_service.class.getName(), torch.getComponent().getClassName());
        ServiceController<Flash_service> flash = Robolectric.buildService(Flash_service.class, torch).create();
        Camera camera = ReflectionHelpers.getField(flash.get(), "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification on = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("FlashLight is ON", shadowOf(on).getContentTitle().toString());
        assertTrue(on.getSmallIcon() != null); // the system drops a notification without one
        // The notification's PendingIntent may hold several intents; the last one is what opens,
        // and it must lead to Tourch.
        Intent[] opens = shadowOf(on.contentIntent).getSavedIntents();
        assertEquals(Tourch.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        assertEquals(R.drawable.torch_on, shadowOf(toggle.getBackground()).getCreatedFromResId());

        // The second click must stop the service and restore the off image; once destroyed, the
        // service must free the camera and cancel its notification.
        toggle.performClick();
        assertEquals(Flash_service.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        flash.destroy();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(R.drawable.torch_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
    }

    @Test
    public void compassTabAndActivityTurnTheArrowToTheHeading() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        start(null); // the device's permissions and battery
        // A second MainActivity is driven through an ActivityController so the test can pause and
        // resume it below. Both sensors are added first, so they exist when the screens set up.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SensorEventListener compass = (SensorEventListener) tab(main.get(), 8);
        View tab = ((Fragment) compass).getView();
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Gravity lies on z alone, as for a device lying flat. With the field (30, 0, -40), both
        // screens must read a heading of 270 degrees and turn the arrow to minus the heading,
        // -270, within half a degree.
        report(accelerometer, 0f, 0f, 9.81f);
        report(magnetometer, 30f, 0f, -40f); // north along the device's x axis: heading west
        // The tab and CompassActivity use the same view ids, so one loop checks the text and the
        // arrow in each.
        for (View screen : new View[] {tab, activity.getWindow().getDecorView()}) {
            assertEquals("270° N", ((TextView) screen.findViewById(R.id.textView1)).getText().toString().trim());
            assertEquals(-270f, turnedTo(screen.findViewById(R.id.pointer)), 0.5f);
        }
        main.pause().stop(); // in the background the tab reads no sensors, and reads them again on return
        assertFalse(shadowOf(sensorManager()).hasListener(compass));
        main.restart().start().resume();
        // After resuming, the tab must register its listener again, at least for the magnetometer.
        assertTrue(shadowOf(sensorManager()).hasListener(compass, magnetometer));
    }

    /** A camera that refuses the torch setting. */
    @Implements(Camera.class)
    public static class RefusingCamera extends ShadowCamera {
        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            throw new RuntimeException("setParameters failed");
        }
    }

    @Test
    @Config(shadows = RefusingCamera.class)
    public void torchThatCannotLightStopsItsService() {
        // The service is built without an intent and only created. Under RefusingCamera, setting
        // the torch throws, and the service must absorb this, clear its static running flag and
        // stop itself, since any escaping exception would fail create().
        ServiceController<Flash_service> flash = Robolectric.buildService(Flash_service.class).create();
        assertFalse(Flash_service.running);
        assertTrue(shadowOf(flash.get()).isStoppedBySelf()); // so the next tap starts it afresh
    }

    @Test
    public void withoutFlashOrCompassSensorsTheTabsSaySo() {
        MainActivity main = start(null);
        // With no flash feature and no sensors added, the flashlight tab hides its toggle but
        // keeps its space, while the compass tab removes its arrow; each shows an alert.
        assertEquals(View.INVISIBLE, tab(main, 7).getView().findViewById(R.id.toggleButton1).getVisibility());
        assertTrue(shown("Sorry, your device doesn't support flash light!"));
        assertEquals(View.GONE, tab(main, 8).getView().findViewById(R.id.pointer).getVisibility());
        String noCompass = "Your device don't have either Accelerometer or Magnetometer";
        assertTrue(shown(noCompass));
        // Dismissed so that shown() can only find an alert raised later, here the one from
        // CompassActivity.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // A compass needs both sensors, so with only the accelerometer the activity still hides
        // the arrow and alerts.
        addSensor(Sensor.TYPE_ACCELEROMETER); // the magnetometer is still missing
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.pointer).getVisibility());
        assertTrue(shown(noCompass));
    }

    @Test
    public void magnetometerTabShowsFieldStrengthInDigitalFontAndTurnsTheImage() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        View view = tab(start(null), 9).getView();
        // The field (30, 0, -40) has strength sqrt(900 + 0 + 1600) = 50 μT, shown as a whole
        // number. After this reading the tab's image must end its turn at -90 degrees.
        report(magnetometer, 30f, 0f, -40f);
        TextView value = view.findViewById(R.id.value);
        assertEquals("50 μT", value.getText().toString());
        ShadowTypeface font = Shadow.extract(value.getTypeface());
        // The font is checked through ShadowTypeface's record of the asset it was loaded from.
        assertTrue(font.getFontDescription().getFamilyName().endsWith("digital.ttf"));
        assertEquals(-90f, turnedTo(view.findViewById(R.id.internal)), 0.01f);
    }
}

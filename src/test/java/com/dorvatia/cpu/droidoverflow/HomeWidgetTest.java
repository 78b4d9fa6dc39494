/*
 * Drives the system-info and flashlight home-screen widgets through Robolectric's widget manager.
 * Each test feeds battery and memory state, creates a widget, reads texts from its rendered view,
 * then clicks views and checks the activities, services, process kills and toasts that follow. A
 * custom shadow makes an update by provider reach each widget of that provider, so views the
 * provider pushes after a click show up in getViewFor. Every click idles the main looper so posted
 * work runs before the assertions.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.os.*;
import android.os.Process;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.xmlpull.v1.*;
import java.util.*;

/** The two home-screen widgets, driven by clicks on their views as the home screen delivers them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeWidgetTest.HomeScreen.class)
public class HomeWidgetTest {
    /** The home screen's part Robolectric lacks: an update by provider reaches every widget of that provider. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        /**
         * Maps the ComponentName form onto the id-array form, using the widget ids the shadow
         * holds for that provider.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * A sticky ACTION_BATTERY_CHANGED with scale 100, so level reads as a percentage. temp is in
     * tenths of a degree: 312 is 31.2 °C, shown as 31 °C and 88 °F.
     */
    private void battery(int level, int temp) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, temp));
    }

    private void memory(long availMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Total is fixed at 8 GiB. An availMem of 2L << 30 is therefore 25 %, and 1L << 30 is 12.5
        // %.
        info.totalMem = 8L << 30;
        info.availMem = availMem;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static void click(View widget, int id) {
        widget.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller reads views
        // or queues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the torch twice: the first starts Flash_service, the second (while it runs) stops it. */
    private void toggleTorch(View widget, int id) {
        click(widget, id);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, Flash_service.class), start.getComponent());
        // Creating the service must set Flash_service.running. The second click stops the torch
        // only while that flag is true.
        ServiceController<Flash_service> torch = Robolectric.buildService(Flash_service.class, start).create();
        assertTrue(Flash_service.running);
        click(widget, id);
        assertEquals(new ComponentName(app, Flash_service.class), shadowOf(app).getNextStoppedService().getComponent());
        // Tears the service down so a later toggleTorch begins with a fresh service.
        torch.destroy();
    }

    @Test
    public void systemInfoWidget() {
        battery(50, 312);
        memory(2L << 30);
        int id = home.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        View w = home.getViewFor(id);
        assertEquals("Droid Overflow", text(w, R.id.city_name));
        // On creation the level shows as "50.0 %". After a refresh it shows "40 %" and the title
        // is upper-case, so the two paths format differently.
        assertEquals(" Battery Level : 50.0 %", text(w, R.id.desc));
        assertEquals(" Battery Temp. : 31 \u00b0C ( 88 \u00b0F )", text(w, R.id.textView1));
        assertEquals(" Free RAM : 2 GB  (25 %)", text(w, R.id.textView2));
        // This text depends on the host, so only its shape is matched.
        assertTrue(text(w, R.id.textView3), text(w, R.id.textView3).matches(" Free Memory : \\d+ \\w+\\([\\d.]+%\\)"));
        // Both the title and the whole layout must open MainActivity.
        for (int opensApp : new int[] { R.id.city_name, R.id.widlayout }) {
            click(w, opensApp);
            assertEquals(new ComponentName(app, MainActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
        }

        battery(40, 250);
        // The refresh pushes new views by provider, which the HomeScreen shadow routes to this
        // widget id.
        click(w, R.id.refresh);
        w = home.getViewFor(id);
        assertEquals("DROID OVERFLOW", text(w, R.id.city_name));
        assertEquals(" Battery Level : 40 %", text(w, R.id.desc));
        assertEquals(" Battery Temp. : 25 \u00b0C ( 77 \u00b0F )", text(w, R.id.textView1));
        // After the rebuild, the layout click still opening MainActivity shows that the refreshed
        // views carry their click intents.
        home.reconstructWidgetViewAsIfPhoneWasRotated(id); // the home screen rebuilds it from the refreshed views
        w = home.getViewFor(id);
        click(w, R.id.widlayout);
        assertEquals(new ComponentName(app, MainActivity.class), shadowOf(app).getNextStartedActivity().getComponent());

        toggleTorch(w, R.id.widget_torch);

        // One foreign process and this app's own. RAM boost must kill only the foreign pid.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other.app", 4321, null);
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(other, self));
        memory(1L << 30);
        click(w, R.id.ram_boost);
        assertTrue(ShadowProcess.wasKilled(4321));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("RAM Cleaned & Boosted !", ShadowToast.getTextOfLatestToast());
        // After the boost the text is read again: 1 GiB of 8 GiB is 12.5 %, with two spaces after
        // the colon on this path.
        assertEquals(" Free RAM :  1 GB  (12.5 %)", text(home.getViewFor(id), R.id.textView2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device measures it
    public void systemInfoWidgetShowsItsButtonsAtTheSizeItDeclares() throws Exception {
        // Reads the provider's appwidget-provider XML from its receiver meta-data. The loop skips
        // to the first start tag, the root element, whose minWidth and minHeight are then read.
        ActivityInfo provider = app.getPackageManager().getReceiverInfo(new ComponentName(app, MyWidgetProvider.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = provider.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (xml.next() != XmlPullParser.START_TAG) ;
        TypedArray size = app.getResources().obtainAttributes(xml, new int[] { android.R.attr.minWidth, android.R.attr.minHeight });
        battery(50, 312);
        memory(2L << 30);
        View w = home.getViewFor(home.createWidget(MyWidgetProvider.class, R.layout.widget_layout));
        // Measures the widget at exactly its declared minimum size, with 0 if an attribute is
        // absent.
        w.measure(View.MeasureSpec.makeMeasureSpec(size.getDimensionPixelSize(0, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.getDimensionPixelSize(1, 0), View.MeasureSpec.EXACTLY));
        w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
        View buttons = (View) w.findViewById(R.id.ram_boost).getParent();
        // The button row must be no shorter than the RAM button and must end inside the widget.
        assertEquals(w.findViewById(R.id.ram_boost).getHeight(), buttons.getHeight());
        assertTrue(buttons.getBottom() <= w.getHeight());
    }

    @Test
    public void flashlightWidget() {
        // The torch must toggle both on the first views and on views rebuilt after a rotation.
        int id = home.createWidget(Flashlightwidgetprovider.class, R.layout.flash_widget);
        toggleTorch(home.getViewFor(id), R.id.flashButton1);
        home.reconstructWidgetViewAsIfPhoneWasRotated(id); // rebuilt from the views the taps pushed
        toggleTorch(home.getViewFor(id), R.id.flashButton1);
    }
}

/*
 * Checks MainActivity's first tab against the machine running the test, because /proc and /sys are
 * read from the host: the CPU model, core count and clock range are worked out here from the same
 * files and compared. The time_in_state path is a static field, pointed at a temporary file for
 * the test and put back in @After. The GPU rows come from shared preferences written before the
 * activity starts. The test then advances the main looper to watch the periodic refresh, checks
 * the frequency pie and state rows, and taps rows to open their dialogs.
 */
package com.dorvatia.cpu.droidoverflow;

import static com.dorvatia.cpu.droidoverflow.TabHelper.rows;
import static com.dorvatia.cpu.droidoverflow.TabHelper.start;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tab;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The CPU tab (MainActivity's first tab). /proc and /sys come from the host, so rows are checked against it. */
@RunWith(RobolectricTestRunner.class)
public class SocFragTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Captured when the test instance is created, before the test replaces the static path.
     */
    private final String kernelPath = CpuTimeInState.timeInStatePath;

    @After public void restore() {
        CpuTimeInState.timeInStatePath = kernelPath;
    }

    private static String read(String path) throws Exception {
        // Returns null for a file the host lacks, so callers can tell an absent file from an empty
        // one.
        return new File(path).exists() ? new String(Files.readAllBytes(new File(path).toPath())) : null;
    }

    private static int khz(String file) throws Exception {
        String s = read("/sys/devices/system/cpu/cpu0/cpufreq/" + file);
        // A missing cpufreq file counts as 0 kHz, and Soc_frag.formatFrequency is given that same
        // 0.
        return s == null ? 0 : Integer.parseInt(s.trim());
    }

    @Test
    public void cpuTabShowsCpuGpuCoreAndStateRowsRefreshesCoresAndOpensRowDialog() throws Exception {
        File states = tmp.newFile();
        // Three states in kHz with their times: 500 + 0 + 1500 = 2000 ticks, so 1200 MHz holds 75%
        // and the total shows as 20.
        Files.write(states.toPath(), "300000 500\n600000 0\n1200000 1500\n".getBytes());
        CpuTimeInState.timeInStatePath = states.getPath();
        Context app = RuntimeEnvironment.getApplication();
        // The GPU rows are read from these preferences, so fixed values make the last five rows
        // predictable.
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putString("vendor", "V").putString("renderer", "R").putString("version", "ES 3.2").commit();
        View view = tab(start(null), 0).getView();
        ListView list = view.findViewById(R.id.listView1);
        List<String> rows = rows(list);
        int cores = Runtime.getRuntime().availableProcessors();

        assertEquals("CPU : ", rows.get(0));
        // The first row is a section header, and its label is drawn in red.
        assertEquals(Color.RED, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.notice)).getCurrentTextColor());
        // the model is one value line of /proc/cpuinfo (Hardware or model name), empty when it has neither
        String info = read("/proc/cpuinfo"), model = rows.get(1).substring("CPU Model : ".length()).replace("Octa Core  ", "");
        // A cpuinfo file without any of those keys gives an empty model; otherwise the model must
        // appear as a value after ": " and before a line end.
        assertEquals(info.matches("(?s).*(Hardware|hardware|Model name|model name).*"), !model.isEmpty());
        assertTrue(model, model.isEmpty() || info.contains(": " + model + "\n"));
        assertEquals("Cores : " + cores, rows.get(2));
        assertEquals("Clock Speed : " + Soc_frag.formatFrequency(khz("cpuinfo_min_freq")) + " - "
                + Soc_frag.formatFrequency(khz("cpuinfo_max_freq")), rows.get(3));
        // On an eight-core host the first core row is one row later, at index 5 instead of 4.
        int first = cores == 8 ? 5 : 4;
        // Before the first refresh, each core row reads Idle.
        assertEquals("   Core 1 : Idle", rows.get(first));
        assertTrue(rows.get(first + cores).startsWith("Load Average : "));
        assertTrue(rows.contains("Kernel Version : " + read("/proc/version")));
        assertEquals(Arrays.asList(" : ", "GPU : ", "Vendor : V", "Renderer : R", "Version : ES 3.2"),
                rows.subList(rows.size() - 5, rows.size()));

        // every 500 ms the core rows show each core's clock and the load average is read again, in place
        for (int n = 0; n < 2; n++) {
            // Twice in a row, 500 ms of main-looper time must rewrite the core and load rows
            // without adding or dropping any.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            List<String> now = rows(list);
            assertEquals(rows.size(), now.size());
            for (int i = 0; i < cores; i++)
                assertTrue(now.get(first + i), now.get(first + i).matches("   Core " + (i + 1) + " : [\\d.]+ (KHz|MHz|GHz)"));
            assertTrue(now.get(first + cores), now.get(first + cores).matches(
                    "Load Average : [\\d.]+   last 1 min\n[\\d.]+   last 5 min\n[\\d.]+   last 15 min"));
            // The refresh leaves every row after the load average unchanged, including the kernel
            // and GPU rows.
            assertEquals(rows.subList(first + cores + 1, rows.size()), now.subList(first + cores + 1, now.size()));
        }

        // time in state: pie of all states, one row per state with time, highest first
        PieChart pie = view.findViewById(R.id.chart1);
        // Pie slices run from the highest frequency down, with Deep Sleep last; 600 MHz is
        // included even though it has no time.
        assertEquals(Arrays.asList("1200 MHz", "600 MHz", "300 MHz", "Deep Sleep"), pie.getData().getXVals());
        ViewGroup stateRows = view.findViewById(R.id.ui_states_view);
        // Only states with time get a row, so 600 MHz at 0 ticks is left out, leaving 1200 MHz and
        // 300 MHz.
        assertEquals(2, stateRows.getChildCount());
        assertEquals("1200 MHz", ((TextView) stateRows.getChildAt(0).findViewById(R.id.ui_freq_text)).getText().toString());
        assertEquals("75%", ((TextView) stateRows.getChildAt(0).findViewById(R.id.ui_percentage_text)).getText().toString());
        // The 2000 ticks show as 20 here, while State_Activity shows the same total as 0:00:20.
        assertEquals("20", ((TextView) view.findViewById(R.id.ui_total_state_time)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ui_states_warning).getVisibility());

        assertEquals("Cores : " + cores, tap(list, "Cores").getTitle());
        // Dismissing the dialog and idling the looper comes first because tap returns whatever
        // latest dialog is showing; without this, the next tap would return the Cores dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label "" matches the first row starting with " : ", the blank one; null means no
        // dialog opened.
        assertNull(tap(list, "")); // the blank row before GPU opens nothing
    }
}

/*
 * Runs State_Activity against a time_in_state file written to a temporary folder, or against a
 * path with no file behind it. Like SocFragTest, it swaps the static
 * CpuTimeInState.timeInStatePath and restores it after each test.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The CPU states screen, fed a time_in_state file (or none, as on a kernel without cpufreq stats). */
@RunWith(RobolectricTestRunner.class)
public class StateActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final String kernelPath = CpuTimeInState.timeInStatePath;

    @After public void restore() {
        CpuTimeInState.timeInStatePath = kernelPath;
    }

    /**
     * Text of the TextView with this id inside one state row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPieAndStateRowsWithTimeAndShare() throws Exception {
        File states = tmp.newFile();
        // The times 500, 0 and 1500 ticks add up to 2000, so 1500 shows as 0:00:15 and 75%, 500 as
        // 0:00:05 and 25%, and the total as 0:00:20.
        Files.write(states.toPath(), "300000 500\n600000 0\n1200000 1500\n".getBytes());
        CpuTimeInState.timeInStatePath = states.getPath();
        State_Activity activity = Robolectric.buildActivity(State_Activity.class).setup().get();

        assertEquals(Arrays.asList("1200 MHz", "600 MHz", "300 MHz", "Deep Sleep"),
                ((PieChart) activity.findViewById(R.id.chart1)).getData().getXVals());
        ViewGroup rows = activity.findViewById(R.id.ui_states_view);
        // The 600 MHz state has no time, so it gets no row, though it still appears among the
        // pie's labels.
        assertEquals(2, rows.getChildCount());
        View top = rows.getChildAt(0), low = rows.getChildAt(1);
        assertEquals(Arrays.asList("1200 MHz", "0:00:15", "75%"),
                Arrays.asList(text(top, R.id.ui_freq_text), text(top, R.id.ui_duration_text), text(top, R.id.ui_percentage_text)));
        assertEquals(Arrays.asList("300 MHz", "0:00:05", "25%"),
                Arrays.asList(text(low, R.id.ui_freq_text), text(low, R.id.ui_duration_text), text(low, R.id.ui_percentage_text)));
        assertEquals("0:00:20", ((TextView) activity.findViewById(R.id.ui_total_state_time)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ui_states_warning).getVisibility());
    }

    @Test
    public void showsWarningWhenTheKernelGivesNoStates() {
        // A path inside the temporary folder that is never created, so reading it finds no file.
        CpuTimeInState.timeInStatePath = new File(tmp.getRoot(), "time_in_state").getPath();
        State_Activity activity = Robolectric.buildActivity(State_Activity.class).setup().get();

        // With no states, the warning shows and both the row list and the total are GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ui_states_warning).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ui_states_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ui_total_state_time).getVisibility());
    }
}

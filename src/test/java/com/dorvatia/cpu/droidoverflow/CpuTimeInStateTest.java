/*
 * Robolectric tests of CpuTimeInState reading a time_in_state file and computing times since
 * stored ones. The test points the static timeInStatePath at a temporary file, and the @After
 * method restores the kernel path so later tests read the real one. States are flattened into
 * frequency, time pairs so a whole list is checked in one comparison.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reading a time_in_state text (lowest frequency first, as the kernel writes it). */
@RunWith(RobolectricTestRunner.class)
public class CpuTimeInStateTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Captured when the test instance is built, before any test changes the path.
     */
    private final String kernelPath = CpuTimeInState.timeInStatePath;

    @After public void restore() {
        CpuTimeInState.timeInStatePath = kernelPath;
    }

    private static List<Long> pairs(List<FrequencyTime> states) {
        List<Long> out = new ArrayList<>();
        for (FrequencyTime s : states) {
            out.add((long) s.frequency);
            out.add(s.time);
        }
        return out;
    }

    @Test
    public void parsesStatesHighestFirstWithDeepSleepAndSubtractsPreviousTimes() throws Exception {
        File file = tmp.newFile();
        // Written lowest first; the result lists states highest first plus a fourth entry with
        // frequency 0 for deep sleep. Its time is read from the result instead of being fixed.
        Files.write(file.toPath(), "300000 500\n600000 0\n1200000 1500\n".getBytes());
        CpuTimeInState.timeInStatePath = file.getPath();
        CpuTimeInState cpu = new CpuTimeInState();
        List<FrequencyTime> states = cpu.getTimeInState();
        long sleep = states.get(3).time;
        assertEquals(Arrays.asList(1200000L, 1500L, 600000L, 0L, 300000L, 500L, 0L, sleep), pairs(states));
        // The total is 1500 + 0 + 500 = 2000 plus the deep-sleep time.
        assertEquals(2000 + sleep, cpu.getTotalTime());

        Map<Integer, Long> previous = new HashMap<>();
        previous.put(1200000, 1000L);
        previous.put(300000, 100L);
        cpu.setPreviousTimes(previous);
        // Deltas are 1500 - 1000 = 500 and 500 - 100 = 400; 600000 has no stored time and stays 0,
        // so the total is 900 plus sleep.
        assertEquals(Arrays.asList(1200000L, 500L, 600000L, 0L, 300000L, 400L, 0L, sleep), pairs(cpu.getDeltaTimes()));
        assertEquals(900 + sleep, cpu.getTotalTime());

        // a stored time equal to the current one (no time at that frequency since) counts 0
        previous.put(300000, 500L);
        // 500 - 500 gives 0 at 300000, while 1200000 still counts 1500 - 1000 = 500.
        assertEquals(Arrays.asList(1200000L, 500L, 600000L, 0L, 300000L, 0L, 0L, sleep), pairs(cpu.getDeltaTimes()));
        // a stored time above the current one (counters restarted) drops the stored times
        previous.put(1200000, 1600L);
        // The stored 1600 exceeds the current 1500, so the deltas fall back to the raw times 1500,
        // 0, 500 and the total to 2000 plus sleep.
        assertEquals(pairs(states), pairs(cpu.getDeltaTimes()));
        assertEquals(2000 + sleep, cpu.getTotalTime());
    }
}

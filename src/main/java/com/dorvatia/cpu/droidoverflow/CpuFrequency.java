package com.dorvatia.cpu.droidoverflow;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the frequency limits (kHz) of a core from /sys/devices/system/cpu/cpuN/cpufreq/.
 * Throws when the file is absent; the callers then show 0.
 */
public class CpuFrequency {

    public static int getMaxFrequency(String core) throws IOException {
        return read(core, "cpuinfo_max_freq");
    }

    public static int getMinFrequency(String core) throws IOException {
        return read(core, "cpuinfo_min_freq");
    }

    private static int read(String core, String file) throws IOException {
        BufferedReader br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + core + "/cpufreq/" + file));
        try {
            return Integer.parseInt(br.readLine().trim());
        } finally {
            br.close();
        }
    }
}

/*
 * Shows a CPU and system information screen. When the view is created, it reads per-frequency CPU
 * time and fills a pie chart and a list of state rows. It then builds a list of label/value rows
 * from Build fields, /proc and /sys files, shared preferences and string resources, adds one idle
 * row per core, and schedules a refresh task every 500 ms. The rows, adapter, preferences and
 * counters are static, so the helper classes (the background task, the refresh task and the click
 * listener) reach them through the static accessors at the end rather than through the fragment
 * instance.
 */
package com.dorvatia.cpu.droidoverflow;

import com.dorvatia.cpu.droidoverflow.sensors.NoticeRowAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Soc_frag extends Fragment {
    private PieChart pieChart;
    View view;
    /**
     * Static, so it is shared by every instance; startUpdate starts a background task only while
     * this is false, and onCreateView restores it from the "updatingData" key of a saved state.
     */
    private static boolean updating = false;
    /**
     * Created anew in each onCreateView; setupPieChart, refreshStates and addStateRow all read its
     * delta times and total time, so it must be filled before they run.
     */
    private static CpuTimeInState cpuTimes;

    private LinearLayout statesView = null;
    private TextView headerTotalTime = null;
    private TextView statesWarning = null;
    private TextView totalStateTime = null;
    private String cpuModelLabel = "";
    protected static String[] stateLabels = { "Deep Sleep" };
    private ListView listView;
    private static SharedPreferences prefs;
    private static FragmentActivity activity;
    /**
     * Each element is a HashMap with a "notice" key for the label and a "date" key for the value;
     * header rows put "#" before the label, and spacer rows leave both empty.
     */
    private static ArrayList rows;
    private static NoticeRowAdapter adapter;
    private ArrayList tempList;
    protected boolean ready = false;
    /**
     * Static counter that scheduleUpdate compares with maxDelayCount; only the helper classes
     * change it, through setDelayCount.
     */
    private static int delayCount = 0;
    private int maxDelayCount = 1000000;
    /**
     * Index in rows where the per-core idle rows are inserted; it is 4 by default, and
     * onCreateView sets it to 5 on eight cores, where an extra clock speed row comes first.
     */
    private static int idleStartIndex = 4;
    /**
     * Set from Runtime.availableProcessors in onCreateView, and read by extractCpuModel, which
     * must run after it.
     */
    static int coreCount;

    /**
     * Inflates one state_row, fills in its frequency, share of total time and duration, and adds
     * it to root. The percentage is truncated by the int cast: a state time of 250 out of a total
     * of 1000 shows "25%". A zero frequency is labelled Deep Sleep; any other frequency is divided
     * by 1000 and shown in MHz. The time is divided by 100 before being formatted, the same
     * scaling that refreshStates applies to the total.
     */
    private View addStateRow(FrequencyTime state, ViewGroup root) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.state_row, root, false);
        String percentage = (int) ((state.time * 100.0f) / Soc_frag.cpuTimes.getTotalTime()) + "%";

        String freq = "";
        if (state.frequency == 0) {
            freq = "Deep Sleep";
        } else {
            freq = state.frequency / 1000 + " MHz";
        }
        String time = "";
        time = Soc_frag.formatWhole(state.time / 100);
        TextView freqText = (TextView) row.findViewById(R.id.ui_freq_text);
        TextView timeText = (TextView) row.findViewById(R.id.ui_duration_text);
        TextView percentageText = (TextView) row.findViewById(R.id.ui_percentage_text);

        freqText.setText(freq);
        percentageText.setText(percentage);
        timeText.setText(time);

        root.addView(row);

        return row;
    }

    /**
     * Formats a count of seconds as h:mm:ss, zero-padding minutes and seconds but not hours; for
     * example, 3725 gives 1 hour, 2 minutes and 5 seconds, so "1:02:05".
     */
    private static String formatDuration(long seconds) {
        long hours = (long) Math.floor(seconds / 3600);
        long minutes = (long) Math.floor((seconds - hours * 60 * 60) / 60);
        long secs = seconds % 60;
        String s = "";
        s += hours + ":";
        if (minutes < 10) {
            s += "0";
        }
        s += minutes + ":";
        if (secs < 10) {
            s += "0";
        }
        s += secs;

        return s;
    }

    private void setupPieChart(int count, float range) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        ArrayList xVals = new ArrayList();

        // Entry i pairs with label i in xVals, so both lists are filled in the same loop and in
        // the same order as the delta times.
        List<FrequencyTime> states = Soc_frag.cpuTimes.getDeltaTimes();

        for (int i = 0; i < states.size(); i++) {

            FrequencyTime timeItem = states.get(i);

            yVals1.add(new Entry(timeItem.time, i));

            xVals.add(timeItem.frequency == 0 ? "Deep Sleep" : String.valueOf(timeItem.frequency / 1000) + " MHz");
        }
        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "CPU States");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add many colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // With percent values turned on in onCreateView, each slice shows its share of the summed
        // times, not the raw time.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    private void logState(String s) {
        Log.d("statecpu", s);
    }

    /**
     * Must run after view is inflated and before refreshStates, which uses all four of these
     * views.
     */
    private void bindViews() {
        statesView = (LinearLayout) view.findViewById(R.id.ui_states_view);
        headerTotalTime = (TextView) view.findViewById(R.id.ui_header_total_state_time);
        statesWarning = (TextView) view.findViewById(R.id.ui_states_warning);
        totalStateTime = (TextView) view.findViewById(R.id.ui_total_state_time);

    }

    /**
     * Rebuilds the state rows from the current delta times. Only states with positive time get a
     * row; frequencies with zero time are collected into totalString instead. When there are no
     * delta times at all, the warning is shown and the header, the total and the row container are
     * hidden. The total label is always set, to the total time divided by 100.
     */
    public void refreshStates() {
        statesView.removeAllViews();
        ArrayList<String> totalString = new ArrayList<String>();
        for (FrequencyTime timeItem : Soc_frag.cpuTimes.getDeltaTimes()) {
            if (timeItem.time > 0) {
                View view = addStateRow(timeItem, statesView);
            } else {
                if (timeItem.frequency == 0) {
                    totalString.add("Deep Sleep");
                } else {
                    totalString.add(timeItem.frequency / 1000 + " MHz");
                }
            }
        }
        if (Soc_frag.cpuTimes.getDeltaTimes().size() == 0) {
            statesWarning.setVisibility(View.VISIBLE);
            headerTotalTime.setVisibility(View.GONE);
            totalStateTime.setVisibility(View.GONE);
            statesView.setVisibility(View.GONE);
        }
        long stateSeconds = Soc_frag.cpuTimes.getTotalTime() / 100;
        String totalText = Soc_frag.formatWhole(stateSeconds);
        totalStateTime.setText(totalText);
        if (totalString.size() > 0) {
            String result = "";
            int count = 0;
            for (String s : totalString) {
                if (count > 0) {
                    result += ", ";
                }
                result += s;
                count++;
            }
        }
    }

    /**
     * Starts a SocBackgroundTask only when the static updating flag is false.
     */
    public void startUpdate() {
        if (!updating) {
            SocBackgroundTask dataTask = new SocBackgroundTask(this);
            dataTask.execute((Void) null);
        }
    }

    /**
     * Rounds to a whole number with no grouping, for example 12.6 gives "13".
     */
    public static String formatWhole(double d) {
        DecimalFormat df = new DecimalFormat("#");
        return df.format(d);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Returns the whole of /proc/cpuinfo with one newline per line, or an empty string when the
     * file is absent.
     */
    private String readCpuInfo() {
        StringBuffer sb = new StringBuffer();
        if (new File("/proc/cpuinfo").exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String aLine;
                while ((aLine = br.readLine()) != null) {
                    sb.append(aLine + "\n");
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Returns the contents of /proc/version line by line; on an IOException it returns whatever
     * was read before the failure.
     */
    private String readKernelVersion() {
        StringBuffer sb = new StringBuffer();
        if (new File("/proc/cpuinfo").exists()) {
        }
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File("/proc/version")));
            String aLine;
            while ((aLine = br.readLine()) != null) {
                sb.append(aLine + "\n");
            }
            if (br != null) {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Takes the first three space-separated fields of /proc/loadavg, the 1, 5 and 15 minute
     * averages, and puts each on its own line with its period. For example, "0.50 0.40 0.30 1/200
     * 999" becomes three labelled lines. It returns null when the file cannot be opened.
     */
    public static String readLoadAverage() {
        String text = null;
        try {
            RandomAccessFile reader =
                    new RandomAccessFile("/proc/loadavg", "r");
            text = reader.readLine();
            reader.close();
            String[] toks = text.split(" +");  // Split on one or more spaces

            text = toks[0] + "   last 1 min" + "\n" + toks[1] + "   last 5 min" +
                    "\n" + toks[2] + "   last 15 min";

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return text;
    }

    public static String formatDecimalValue(double d) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(d);
    }

    /**
     * Picks the largest binary unit that is not larger than the value and divides by it using
     * integer division, so the result is truncated: 1536 gives "1 KB", and 1023 gives "1023 byte".
     */
    public static String formatBytes(long bytes) {
        // converts the number of bytes into the appropriate levels
        String value = "";
        long KB = 1024 * 1;
        long MB = 1024 * KB;
        long GB = 1024 * MB;
        long TB = 1024 * GB;
        long PB = 1024 * TB;
        long EB = 1024 * PB;
        String str = "";
        if (bytes < 1024) {
            value = String.valueOf(bytes);
            str = " byte";
        } else if (bytes >= 1024 && bytes < MB) {
            value = String.valueOf(bytes / (KB));
            str = " KB";
        } else if (bytes >= MB && bytes < GB) {
            value = String.valueOf(bytes / (MB));
            str = " MB";
        } else if (bytes >= GB && bytes < TB) {
            value = String.valueOf(bytes / (GB));
            str = " GB";
        } else if (bytes >= TB && bytes < PB) {
            value = String.valueOf(bytes / (TB));
            str = " TB";
        } else if (bytes >= PB && bytes < EB) {
            value = String.valueOf(bytes / (PB));
            str = " PB";
        } else if (bytes >= EB) {
            value = String.valueOf(bytes / (EB));
            str = " EB";
        } else {
            value = "???";
        }
        return value + str;
    }

    /**
     * Reads the current frequency file of the given core. It keeps the last line that parses as an
     * integer, and returns 0 when the file is absent or no line parses.
     */
    public static int readFreqValue(int coreId) {
        int value = 0;
        String coreFreqPath = buildFreqPath(coreId);
        if (new File(coreFreqPath).exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(new
                        File(coreFreqPath)));
                String aLine;
                while ((aLine = br.readLine()) != null) {
                    try {
                        value = Integer.parseInt(aLine);
                    } catch (NumberFormatException e) {

                    }
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException ignored) {
            }
        }
        return value;
    }

    public static String formatDecimalText(double d) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(d);
    }

    /**
     * Reads the scaling governor from cpu0's cpufreq directory, keeping the last line of the file,
     * and returns "Unknown" when the file does not exist.
     */
    public static String readGovernor(int coreId) {
        String governor = "Unknown";
        if (new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor").exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(new
                        File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")));
                String aLine;
                while ((aLine = br.readLine()) != null) {
                    governor = aLine;
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException ignored) {
            }
        }
        return governor;
    }

    /**
     * Chooses a unit by magnitude. Below 1000 the value is printed as a double with " KHz". From
     * 1000 to below a million it is divided by 1000 and given " MHz", so 800000 gives "800.0 MHz".
     * From a million to below a billion it is divided by a million and shown with up to two
     * decimals and " GHz", so 1500000 gives "1.5 GHz". Anything larger returns "1".
     */
    public static String formatFrequency(int n) {

        String value = "";

        double KHz = 1000;
        double MHz = 1000 * KHz;
        double GHz = 1000 * MHz;
        double num = Double.parseDouble(String.valueOf(n));
        if (num < KHz) {
            value = String.valueOf(num) + " KHz";
        } else if (num >= KHz && num < MHz) {
            double v = num / (KHz);
            value = String.valueOf(v) + " MHz";
        } else if (num >= MHz && num < (GHz)) {

            double v = num / (MHz);
            value = formatDecimalText(v) + " GHz";
        } else {
            value = "1";
        }
        return value;
    }

    /**
     * Offset 27 is the length of "/sys/devices/system/cpu/cpu", so coreId 3 gives
     * "/sys/devices/system/cpu/cpu3/cpufreq/scaling_cur_freq".
     */
    private static String buildFreqPath(int coreId) {
        String path = "/sys/devices/system/cpu/cpu" +
                "/cpufreq/scaling_cur_freq";
        StringBuilder pathBuilder = new StringBuilder(path);
        // insert the core number right after ".../cpu"
        pathBuilder.insert(27, coreId);
        path = pathBuilder.toString();
        return path;
    }

    // Get max frequency for CPU core, return 0 if no file at specified location
    public int readMaxFrequency(String core) {
        // Any exception thrown by CpuFrequency, not only a missing file, yields 0, which
        // formatFrequency then shows as "0.0 KHz".
        int n = 0;
        try {
            n = CpuFrequency.getMaxFrequency(core);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return n;
    }

    // Get min frequency for CPU core, return 0 if no file at specified location
    public int readMinFrequency(String core) {
        int n = 0;
        try {
            n = CpuFrequency.getMinFrequency(core);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return n;
    }

    /**
     * Appends a blank spacer row, a "#GPU" header and three value rows to the shared rows list.
     * The values come from the "vendor", "renderer" and "version" preference keys and default to
     * empty strings. It must be called after rows has been created.
     */
    public void addGpuRows() {
        SharedPreferences sharedPref = MainActivity.getSharedPrefs(getActivity());

        String vendor = sharedPref.getString("vendor", "");
        String renderer = sharedPref.getString("renderer", "");
        String version = sharedPref.getString("version", "");

        HashMap<String, String> item1 = new HashMap<String, String>();
        item1.put("date", "");
        item1.put("notice", "");
        HashMap<String, String> item2 = new HashMap<String, String>();
        item2.put("date", "");
        item2.put("notice", "#GPU");
        HashMap<String, String> item3 = new HashMap<String, String>();
        item3.put("date", vendor);
        item3.put("notice", "Vendor");
        HashMap<String, String> item4 = new HashMap<String, String>();
        item4.put("date", renderer);
        item4.put("notice", "Renderer");
        HashMap<String, String> item5 = new HashMap<String, String>();
        item5.put("date", version);
        item5.put("notice", "Version");

        rows.add(item1);
        rows.add(item2);
        rows.add(item3);
        rows.add(item4);
        rows.add(item5);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.soc_fragment, container, false);
        bindViews();
        // The time-in-state read has to happen before setupPieChart and refreshStates below. A
        // failure is only logged, which leaves those methods whatever data the object holds.
        Soc_frag.cpuTimes = new CpuTimeInState();
        try {
            Soc_frag.cpuTimes.getTimeInState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedInstanceState != null) {
            updating = savedInstanceState.getBoolean("updatingData");
        }

        pieChart = (PieChart) view.findViewById(R.id.chart1);
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);

        pieChart.setTransparentCircleColor(Color.WHITE);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);


        pieChart.setCenterText("% of Time CPU run in Frequency" +
                " \n state since device switched on");


        float range = 100f;
        setupPieChart(3, range);

        pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);


        refreshStates();

        listView = (ListView) view.findViewById(R.id.listView1);

        rows =
                new ArrayList();

        tempList = new ArrayList();

        activity = getActivity();

        // The preferences name comes from passing this constant through formatBytes; the helper
        // classes reach the resulting preferences through getPrefs.
        prefs = activity.getSharedPreferences(formatBytes(2131034757),
                Context.MODE_PRIVATE);

        coreCount = Runtime.getRuntime().availableProcessors();

        // On eight cores, the "Clock Speed (4-8)" row added below takes index 4, so the idle rows
        // move one place down.
        if (coreCount == 8) {
            idleStartIndex = 5;
        }

        long total = Runtime.getRuntime().maxMemory();
        String javaheap = formatBytes(total);

        String modelText = "";

        String modelCode = "";

        // Builds a string resource name from the manufacturer and model, with whitespace and
        // hyphens removed, in lower case; for example, "Acme" and "X 1-2" give "acme_x12_cpu".
        // getIdentifier returns 0 when no such resource exists, which leaves cpuModelLabel empty.
        modelCode = Build.MANUFACTURER + "_" + Build.MODEL + "_cpu";
        modelCode = modelCode.replaceAll("\\s", "");
        modelCode = modelCode.replaceAll("-", "");
        modelCode = modelCode.toLowerCase();

        int resId = getResources().getIdentifier(modelCode, "string", activity.getPackageName());

        cpuModelLabel = "";
        if (resId != 0) { // 0 means not defined
            modelText = getResources().getString(resId);
            cpuModelLabel = modelText;
        }

        String gpuCode = "";
        gpuCode = Build.MANUFACTURER + "_" + Build.MODEL + "_gpu";
        gpuCode = gpuCode.replaceAll("\\s", "");
        gpuCode = gpuCode.replaceAll("-", "");
        gpuCode = gpuCode.toLowerCase();


        // Called after coreCount is set, because extractCpuModel uses it to add the core label.
        String systemCpuModel = extractCpuModel(readCpuInfo());


        HashMap<String, String> item01 = new HashMap<String, String>();
        item01.put("date", "");
        item01.put("notice", "#CPU");


        HashMap<String, String> item02 = new HashMap<String, String>();
        item02.put("date", systemCpuModel);
        item02.put("notice", "CPU Model");

        HashMap<String, String> item03 = new HashMap<String, String>();
        item03.put("date", cpuModelLabel);
        item03.put("notice", "CPU Model");

        HashMap<String, String> item04 = new HashMap<String, String>();
        item04.put("date", String.valueOf(coreCount));
        item04.put("notice", "Cores");

        HashMap<String, String> item05 = new HashMap<String, String>();
        item05.put("date", Soc_frag.formatFrequency(readMinFrequency(String.valueOf(0))) + " - " +
                Soc_frag.formatFrequency(readMaxFrequency(String.valueOf(0))));
        item05.put("notice", "Clock Speed");

        HashMap<String, String> item06 = new HashMap<String, String>();
        item06.put("date", javaheap);
        item06.put("notice", "Java Heap");

        HashMap<String, String> item07 = new HashMap<String, String>();
        item07.put("date", Build.BOOTLOADER);
        item07.put("notice", "Bootloader");

        HashMap<String, String> item08 = new HashMap<String, String>();
        item08.put("date", Build.CPU_ABI + "," + Build.CPU_ABI2);
        item08.put("notice", "Instruction set");

        HashMap<String, String> item09 = new HashMap<String, String>();
        item09.put("date", Build.DISPLAY);
        item09.put("notice", "ID");

        HashMap<String, String> item10 = new HashMap<String, String>();
        item10.put("date", Build.HOST);
        item10.put("notice", "Host");

        HashMap<String, String> item11 = new HashMap<String, String>();
        item11.put("date", Soc_frag.readGovernor(0));
        item11.put("notice", "CPU Governor");

        HashMap<String, String> item12 = new HashMap<String, String>();
        item12.put("date", Build.getRadioVersion());
        item12.put("notice", "Baseband version");

        HashMap<String, String> item13 = new HashMap<String, String>();
        item13.put("date", readKernelVersion());
        item13.put("notice", "Kernel Version");

        // The resulting order is header (0), model (1), cores (2), clock speed (3), then, on eight
        // cores only, the 4-8 clock speed (4), followed by load average and the rest; this is what
        // makes idleStartIndex 4 or 5.
        rows.add(item01);

        // Only one "CPU Model" row is shown: the parsed cpuinfo text when no resource label was
        // found, otherwise the resource label.
        if (cpuModelLabel == "") {
            rows.add(item02);
        } else {
            rows.add(item03);
        }
        rows.add(item04);
        rows.add(item05);

        if (coreCount == 8) {
            HashMap<String, String> clockSpeed4to8Item = new HashMap<String, String>();
            clockSpeed4to8Item.put("date", Soc_frag.formatFrequency(readMinFrequency(String.valueOf(4))) + " - " +
                    Soc_frag.formatFrequency(readMaxFrequency(String.valueOf(4))));
            clockSpeed4to8Item.put("notice", "Clock Speed (4-8)");
            rows.add(clockSpeed4to8Item);
        }


        HashMap<String, String> loadAverageItem = new HashMap<String, String>();
        loadAverageItem.put("date", readLoadAverage());
        loadAverageItem.put("notice", "Load Average");

        rows.add(loadAverageItem);

        rows.add(item08);
        rows.add(item11);
        rows.add(item06);
        rows.add(item09);
        rows.add(item10);
        rows.add(item07);
        rows.add(item12);
        rows.add(item13);

        // GPU rows go at the end, after the CPU and system rows.
        addGpuRows();

        // The adapter is built over the same rows list that the idle rows are then inserted into,
        // so those inserts happen after the list is bound.
        populateList(rows);

        listView.setOnItemClickListener(new SocItemClickListener(this));

        // one idle row per core
        for (int i = 0; i < coreCount; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("date", "Idle");
            item.put("notice", "   Core " + String.valueOf(i + 1));
            rows.add(idleStartIndex + i, item);
        }

        // Starts the 500 ms refresh cycle once the list is in place.
        scheduleUpdate();

        return view;
    }

    /**
     * Posts a SocInfoRefreshTask 500 ms later on a Handler bound to the calling thread's looper,
     * but only while the shared delayCount is below maxDelayCount.
     */
    public void scheduleUpdate() {
        if (delayCount < maxDelayCount) {
            new Handler().postDelayed(new SocInfoRefreshTask(this), 500);
        }
    }

    /**
     * Replaces the static adapter with one over t and binds it to the list view; activity must
     * already be set.
     */
    public void populateList(ArrayList t) {
        adapter = new NoticeRowAdapter(activity, t);

        listView.setAdapter(adapter);
    }

    /**
     * Searches the cpuinfo text for "Hardware", "hardware", "Model name" and "model name", in that
     * order, and uses the first key found. For the hardware keys, the value runs from two
     * characters after the first ":" up to the first newline, so "Hardware\t: X\n" gives "X". On
     * eight cores the result is prefixed with "Octa Core" and two spaces; otherwise the name is
     * returned alone. For the model name keys, the text after ": " on that line is returned. When
     * no key matches, the result is null.
     */
    public String extractCpuModel(String info) {
        String modelName = null;
        String modelText = null;

        if (info.contains("Hardware")) {

            modelName = info.substring(info.indexOf("Hardware"));
            if (modelName.indexOf("\n") > 0) {
                modelName = modelName.substring(
                        modelName.indexOf(":") + 2,
                        modelName.indexOf("\n"));
            } else {
                modelName = modelName.substring(
                        modelName.indexOf(":"));
            }

            modelText = coreCountLabel(coreCount) + " "
                    + formatFrequency(readMaxFrequency(
                    String.valueOf(0))) + " " + modelName;
            if (coreCount == 8) {
                modelText = coreCountLabel(coreCount) + "  " + modelName;
            } else {
                modelText = modelName;
            }
        } else if (info.contains("hardware")) {
            modelName = info.substring(info.indexOf("hardware"));
            if (modelName.indexOf("\n") > 0) {
                modelName = modelName.substring(
                        modelName.indexOf(":") + 2,
                        modelName.indexOf("\n"));
            } else {
                modelName = modelName.substring(
                        modelName.indexOf(":"));
            }

            modelText = coreCountLabel(coreCount) + " "
                    + formatFrequency(readMaxFrequency(
                    String.valueOf(0))) + " " + modelName;
            if (coreCount == 8) {
                modelText = coreCountLabel(coreCount) + "  " + modelName;
            } else {
                modelText = modelName;
            }
        } else if (info.contains("Model name")) {
            modelName = info.substring(info.indexOf("Model name"));
            if (modelName.indexOf("\n") > 0) {
                modelName = modelName.substring(0, modelName.indexOf("\n"));
            }
            modelText = modelName.substring(
                    modelName.indexOf(":") + 2);
        } else if (info.contains("model name")) {
            modelName = info.substring(info.indexOf("model name"));
            if (modelName.indexOf("\n") > 0) {
                modelName = modelName.substring(0, modelName.indexOf("\n"));
            }
            modelText = modelName.substring(
                    modelName.indexOf(":") + 2);
        }
        return modelText;
    }

    /**
     * Maps 1, 2, 3, 4, 6 and 8 cores to a word; any other count, such as 5 or 0, returns plain
     * "Core".
     */
    public String coreCountLabel(int coreCount) {
        String modelText = "Core";
        if (coreCount == 1) {
            modelText = "Single Core";
        }
        if (coreCount == 2) {
            modelText = "Dual Core";
        }
        if (coreCount == 3) {
            modelText = "Three Core";
        }
        if (coreCount == 4) {
            modelText = "Quad Core";
        }
        if (coreCount == 6) {
            modelText = "Hexa Core";
        }
        if (coreCount == 8) {
            modelText = "Octa Core";
        }
        return modelText;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Accessors used by the helper classes
    static ArrayList getRows(Soc_frag fragment) {
        return rows;
    }

    /**
     * Index of the first per-core idle row in getRows, used to locate core i at offset + i.
     */
    static int getCoreOffset(Soc_frag fragment) {
        return idleStartIndex;
    }

    static String getLoadAverage(Soc_frag fragment) {
        return readLoadAverage();
    }

    static SharedPreferences getPrefs(Soc_frag fragment) {
        return prefs;
    }

    static NoticeRowAdapter getAdapter(Soc_frag fragment) {
        return adapter;
    }

    static int getDelayCount(Soc_frag fragment) {
        return delayCount;
    }

    static void setDelayCount(Soc_frag fragment, int count) {
        delayCount = count;
    }
}

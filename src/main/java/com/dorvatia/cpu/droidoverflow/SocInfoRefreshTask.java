package com.dorvatia.cpu.droidoverflow;

import java.util.HashMap;

/**
 * Rebuilds the per-core frequency rows and the Load Average row in place, adds the GPU rows at
 * most once, then schedules the next run.
 */
class SocInfoRefreshTask implements Runnable {

    final Soc_frag fragment;

    SocInfoRefreshTask(Soc_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> temp;
        // Removed before the core rows so that index offset+coreCount still points at it. For
        // example, with offset 5 and 4 cores this removes 9, then removes index 5 four times.
        Soc_frag.getRows(fragment).remove(Soc_frag.getCoreOffset(fragment) + Soc_frag.coreCount);
        for (int idx = 0; idx < Soc_frag.coreCount; idx++) {
            Soc_frag.getRows(fragment).remove(Soc_frag.getCoreOffset(fragment));
        }
        for (int idx = 0; idx < Soc_frag.coreCount; idx++) {
            temp = new HashMap<>();
            temp.put("date", Soc_frag.formatFrequency(Soc_frag.readFreqValue(idx)));
            temp.put("notice", "   Core " + (idx + 1));
            // Inserting at offset+idx keeps the rows in the order Core 1 to Core n.
            Soc_frag.getRows(fragment).add(Soc_frag.getCoreOffset(fragment) + idx, temp);
        }
        temp = new HashMap<>();
        temp.put("date", Soc_frag.getLoadAverage(fragment));
        temp.put("notice", "Load Average");
        Soc_frag.getRows(fragment).add(Soc_frag.getCoreOffset(fragment) + Soc_frag.coreCount, temp);
        // The GPU rows are appended only once, and only after the vendor key exists in prefs.
        if (!fragment.ready && Soc_frag.getPrefs(fragment).contains("vendor")) {
            temp = new HashMap<>();
            temp.put("date", "");
            temp.put("notice", "");
            Soc_frag.getRows(fragment).add(temp);
            temp = new HashMap<>();
            temp.put("date", "");
            temp.put("notice", "#GPU");
            Soc_frag.getRows(fragment).add(temp);
            temp = new HashMap<>();
            temp.put("date", Soc_frag.getPrefs(fragment).getString("vendor", null));
            temp.put("notice", "Vendor");
            HashMap<String, String> temp1 = new HashMap<>();
            temp1.put("date", Soc_frag.getPrefs(fragment).getString("renderer", null));
            temp1.put("notice", "Renderer");
            HashMap<String, String> temp2 = new HashMap<>();
            temp2.put("date", Soc_frag.getPrefs(fragment).getString("version", null));
            temp2.put("notice", "Version");
            Soc_frag.getRows(fragment).add(temp);
            Soc_frag.getRows(fragment).add(temp1);
            Soc_frag.getRows(fragment).add(temp2);
            fragment.ready = true;
        }
        Soc_frag.getAdapter(fragment).notifyDataSetChanged();
        // The counter is increased before the next run is scheduled.
        Soc_frag.setDelayCount(fragment, Soc_frag.getDelayCount(fragment) + 1);
        fragment.scheduleUpdate();
    }
}

/*
 * Rebuilds the per-core frequency rows and the load-average row in Soc_frag's row list. It then
 * notifies the adapter, bumps the fragment's counter and calls scheduleUpdate for the next cycle.
 * On the first run where saved prefs hold a "vendor" key, it also appends GPU rows taken from
 * those prefs.
 */
package com.dorvatia.cpu.droidoverflow;

import java.util.HashMap;

class SocInfoRefreshTask implements Runnable {

    final Soc_frag fragment;

    SocInfoRefreshTask(Soc_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> row;
        // The load-average row sits right after the core rows and is removed first, so the core
        // indices stay put. With offset 5 and 4 cores, index 9 goes first, then index 5 four times
        // clears rows 5 to 8.
        Soc_frag.getRows(fragment).remove(Soc_frag.getCoreOffset(fragment) + Soc_frag.coreCount);
        for (int idx = 0; idx < Soc_frag.coreCount; idx++) {
            Soc_frag.getRows(fragment).remove(Soc_frag.getCoreOffset(fragment));
        }
        for (int idx = 0; idx < Soc_frag.coreCount; idx++) {
            row = new HashMap<>();
            row.put("date", Soc_frag.formatFrequency(Soc_frag.readFreqValue(idx)));
            row.put("notice", "   Core " + (idx + 1));
            // Inserting at offset plus idx puts the cores back in order, Core 1 at the offset.
            Soc_frag.getRows(fragment).add(Soc_frag.getCoreOffset(fragment) + idx, row);
        }
        row = new HashMap<>();
        row.put("date", Soc_frag.getLoadAverage(fragment));
        row.put("notice", "Load Average");
        // Restores the load-average row directly after the last core row.
        Soc_frag.getRows(fragment).add(Soc_frag.getCoreOffset(fragment) + Soc_frag.coreCount, row);
        // The ready flag limits the GPU block to one append; without it, every refresh would add
        // another copy to the end of the list.
        if (!fragment.ready && Soc_frag.getPrefs(fragment).contains("vendor")) {
            row = new HashMap<>();
            // A blank row separating the CPU rows from the GPU header.
            row.put("date", "");
            row.put("notice", "");
            Soc_frag.getRows(fragment).add(row);
            row = new HashMap<>();
            row.put("date", "");
            row.put("notice", "#GPU");
            Soc_frag.getRows(fragment).add(row);
            row = new HashMap<>();
            row.put("date", Soc_frag.getPrefs(fragment).getString("vendor", null));
            row.put("notice", "Vendor");
            HashMap<String, String> rendererRow = new HashMap<>();
            rendererRow.put("date", Soc_frag.getPrefs(fragment).getString("renderer", null));
            rendererRow.put("notice", "Renderer");
            HashMap<String, String> versionRow = new HashMap<>();
            versionRow.put("date", Soc_frag.getPrefs(fragment).getString("version", null));
            versionRow.put("notice", "Version");
            Soc_frag.getRows(fragment).add(row);
            Soc_frag.getRows(fragment).add(rendererRow);
            Soc_frag.getRows(fragment).add(versionRow);
            fragment.ready = true;
        }
        // Called after the list has changed so the list view redraws with the new rows.
        Soc_frag.getAdapter(fragment).notifyDataSetChanged();
        Soc_frag.setDelayCount(fragment, Soc_frag.getDelayCount(fragment) + 1);
        fragment.scheduleUpdate();
    }
}

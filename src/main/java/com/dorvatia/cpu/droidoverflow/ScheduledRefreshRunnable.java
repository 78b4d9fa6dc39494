/*
 * Refreshes System_frag's memory and storage rows. It reads RAM totals from ActivityManager and
 * storage sizes from the filesystem holding the app's files directory. It stores these values and
 * their free ratios on the fragment, then replaces four consecutive rows in the fragment's row
 * list. It then notifies the adapter, bumps the fragment's counter and hands control back to
 * scheduleRefresh for the next cycle. The values must be set before the rows are built, because
 * each row reads them back through the fragment's getters.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.util.HashMap;

class ScheduledRefreshRunnable implements Runnable {

    final System_frag fragment;

    ScheduledRefreshRunnable(System_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ActivityManager activityManager = (ActivityManager) fragment.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Fills memoryInfo in place; totalMem and availMem below come from this call.
        activityManager.getMemoryInfo(memoryInfo);
        HashMap<String, String> totalRamRow;
        System_frag.setTotalRam(fragment, memoryInfo.totalMem);
        System_frag.setFreeRam(fragment, memoryInfo.availMem);
        // The float cast avoids integer division: 2 GB free of 4 GB gives 0.5, shown later as
        // formatNumber(50) followed by "%".
        System_frag.setFreeRamRatio(fragment, (float) System_frag.getFreeRam(fragment) / System_frag.getTotalRam(fragment));
        // Free and total space describe the whole filesystem that holds the files directory, not
        // just the app's own files.
        System_frag.setFreeStorage(fragment, new File(fragment.context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace());
        System_frag.setTotalStorage(fragment, new File(fragment.context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace());
        System_frag.setFreeStorageRatio(fragment, (float) System_frag.getFreeStorage(fragment) / System_frag.getTotalStorage(fragment));
        // The two branches differ only in where the four rows start: index 21 here, index 20 in
        // the else branch.
        if (System_frag.getDisplayInfo(fragment) != "") {
            // Removing the same index four times deletes four consecutive rows, since each removal
            // shifts later rows down. The list must hold at least index plus four rows, or this
            // throws IndexOutOfBoundsException.
            System_frag.getRows(fragment).remove(20 + 1);
            System_frag.getRows(fragment).remove(20 + 1);
            System_frag.getRows(fragment).remove(20 + 1);
            System_frag.getRows(fragment).remove(20 + 1);
            totalRamRow = new HashMap<>();
            totalRamRow.put("date", System_frag.formatBytes(System_frag.getTotalRam(fragment)));
            totalRamRow.put("notice", "Total RAM");
            HashMap<String, String> freeRamRow = new HashMap<>();
            freeRamRow.put("date", System_frag.formatBytes(System_frag.getFreeRam(fragment)) + " ( " + System_frag.formatNumber(System_frag.getFreeRamRatio(fragment) * 100) + "% )");
            freeRamRow.put("notice", "Free RAM");
            HashMap<String, String> totalStorageRow = new HashMap<>();
            totalStorageRow.put("date", System_frag.formatBytes(System_frag.getTotalStorage(fragment)));
            totalStorageRow.put("notice", "Total Internal Storage");
            HashMap<String, String> freeStorageRow = new HashMap<>();
            freeStorageRow.put("date", System_frag.formatBytes(System_frag.getFreeStorage(fragment)) + " ( " + System_frag.formatNumber(System_frag.getFreeStorageRatio(fragment) * 100) + "% )");
            freeStorageRow.put("notice", "Free Internal Storage");
            // add appends, so these four rows sit at the start index on the next run only while
            // they stay the last rows in the list.
            System_frag.getRows(fragment).add(totalRamRow);
            System_frag.getRows(fragment).add(freeRamRow);
            System_frag.getRows(fragment).add(totalStorageRow);
            System_frag.getRows(fragment).add(freeStorageRow);
        } else {
            System_frag.getRows(fragment).remove(19 + 1);
            System_frag.getRows(fragment).remove(19 + 1);
            System_frag.getRows(fragment).remove(19 + 1);
            System_frag.getRows(fragment).remove(19 + 1);
            totalRamRow = new HashMap<>();
            totalRamRow.put("date", System_frag.formatBytes(System_frag.getTotalRam(fragment)));
            totalRamRow.put("notice", "Total RAM");
            HashMap<String, String> freeRamRow = new HashMap<>();
            freeRamRow.put("date", System_frag.formatBytes(System_frag.getFreeRam(fragment)) + " ( " + System_frag.formatNumber(System_frag.getFreeRamRatio(fragment) * 100) + "% )");
            freeRamRow.put("notice", "Free RAM");
            HashMap<String, String> totalStorageRow = new HashMap<>();
            totalStorageRow.put("date", System_frag.formatBytes(System_frag.getTotalStorage(fragment)));
            totalStorageRow.put("notice", "Total Internal Storage");
            HashMap<String, String> freeStorageRow = new HashMap<>();
            freeStorageRow.put("date", System_frag.formatBytes(System_frag.getFreeStorage(fragment)) + " ( " + System_frag.formatNumber(System_frag.getFreeStorageRatio(fragment) * 100) + "% )");
            freeStorageRow.put("notice", "Free Internal Storage");
            System_frag.getRows(fragment).add(totalRamRow);
            System_frag.getRows(fragment).add(freeRamRow);
            System_frag.getRows(fragment).add(totalStorageRow);
            System_frag.getRows(fragment).add(freeStorageRow);
        }
        // Called after the list has changed so the list view redraws with the new rows.
        System_frag.getAdapter(fragment).notifyDataSetChanged();
        // Counts completed refreshes on the fragment.
        System_frag.setRetryCount(fragment, System_frag.getRetryCount(fragment) + 1);
        // The next run is left to the fragment's scheduleRefresh.
        fragment.scheduleRefresh();
    }
}

/*
 * Measures network speed for Netspeed_service. On each pass it records the time elapsed since
 * start, computes the bytes received and sent since the previous pass from TrafficStats totals,
 * and shows them in a notification. It then adds them to a running total and waits up to one
 * second on the service's wake signal. When the loop ends, by that signal or after the pass limit,
 * the service stops itself.
 */
package com.dorvatia.cpu.droidoverflow;

import android.net.TrafficStats;

class TrafficMonitorTask
    implements Runnable
{

    public void run()
    {
        Netspeed_service.setStartTime(service, System.currentTimeMillis());
        // 0x3d0900 is 4,000,000, the most passes before the service stops itself.
        for(int i = 0; i < 0x3d0900; i++)
        {
            Netspeed_service.setElapsedMillis(service, System.currentTimeMillis() - Netspeed_service.getStartTime(service));
            // rxTotal and txTotal hold the previous totals, so the snapshot is the bytes moved since
            // the last pass. For example, totals of 10,000 then 10,500 give 500. The first pass
            // has no previous total, so it reports 0.
            if(i > 0)
            {
                Netspeed_service.setRxSnapshot(service, TrafficStats.getTotalRxBytes() - Netspeed_service.getRxTotal(service));
                Netspeed_service.setTxSnapshot(service, TrafficStats.getTotalTxBytes() - Netspeed_service.getTxTotal(service));
            } else
            {
                Netspeed_service.setRxSnapshot(service, 0L);
                Netspeed_service.setTxSnapshot(service, 0L);
            }
            Netspeed_service.setRxTotal(service, TrafficStats.getTotalRxBytes());
            Netspeed_service.setTxTotal(service, TrafficStats.getTotalTxBytes());
            Netspeed_service.invokeShowNotification(service, R.drawable.ic_launcher, Netspeed_service.getRxSnapshot(service), Netspeed_service.getTxSnapshot(service));
            // Accumulation starts at the third pass (i = 2), so the first two snapshots, the zero
            // one and the first real difference, are left out of the total.
            if(i > 1)
            {
                Netspeed_service.setTotalBytes(service, Netspeed_service.getTotalBytes(service) + (Netspeed_service.getRxSnapshot(service) + Netspeed_service.getTxSnapshot(service)));
            }
            // A true result from block ends the loop early; otherwise the next pass follows.
            if(Netspeed_service.getWakeSignal(service).block(1000L))
                break;
        }

        service.stopSelf();
    }

    final Netspeed_service service;

    TrafficMonitorTask(Netspeed_service netspeed_service)
    {
        service = netspeed_service;
    }
}

/*
 * Tracks one Sample whose minimum and maximum latency widen on each recordLatency call, measured
 * from its base time to the current uptime.
 */
package app.net;

import android.os.SystemClock;

public final class LatencyTracker {
    public final Sample[] samples = new Sample[1];

    {
        samples[0] = new Sample();
    }

    public final void recordLatency() {
        Sample sample = this.samples[0];
        long latency = SystemClock.uptimeMillis() - sample.baseTime;
        // Zero means unset, so a first reading of 40 fills both bounds.
        if (sample.minLatency == 0 || latency < sample.minLatency) {
            sample.minLatency = latency;
        }
        if (sample.maxLatency == 0 || latency > sample.maxLatency) {
            sample.maxLatency = latency;
        }
    }

    public final class Sample {
        public long startTime;
        public long baseTime;
        public long minLatency;
        public long maxLatency;
    }
}

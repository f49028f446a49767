/*
 * Tags the calling thread's traffic in TrafficStats with tagId. When debug is on, it logs the tag
 * and dumps the stack if a tag other than 0 or -1 is already set.
 */
package app.net;

import android.annotation.SuppressLint;
import android.net.TrafficStats;

public final class TrafficTagUtils {

    public static final boolean debugEnabled = DebugConfig.enabled;

    @SuppressLint("NewApi")
    public static void setTrafficTag(int tagId) {
        if (debugEnabled) {
            Logger.debug("BTrafficStatsUtilsset tag 0x" + Integer.toHexString(tagId) + " for " + Thread.currentThread().getName());
            int currentTag = TrafficStats.getThreadStatsTag();
            if (currentTag != 0 && currentTag != -1) {
                Logger.error("Bad logic! traffic tag already set: 0x" + Integer.toHexString(currentTag));
                Thread.dumpStack();
            }
        }

        // The tag is applied whether or not the debug check fires.
        TrafficStats.setThreadStatsTag(tagId);
    }
}

/*
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served classes fail bytecode
 * verification under Robolectric; initialising only records the app key and channel in the log.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + appKey + " " + channel);
    }
}

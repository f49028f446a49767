/*
 * Stand-in for Umeng's analytics (com.umeng.umsdk:common): the served classes fail bytecode
 * verification under Robolectric, and an analytics service is not rebuilt here, so events only go
 * to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d("MobclickAgent", eventId + " " + map);
    }
}

/*
 * Stand-in for Umeng U-Push (com.umeng.umsdk:push): the served SDK needs native libraries, its own
 * services and a connection to Umeng's servers, none of which can run here. Only the members the
 * app calls are present. Receives a message: a "notification" message goes on to
 * dealWithNotificationMessage, which only logs here (no system notification is posted).
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
        if ("notification".equals(msg.display_type)) dealWithNotificationMessage(context, msg);
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.i("UmengPushStandIn", "notification " + msg);
    }
}

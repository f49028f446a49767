/*
 * Stand-in for Umeng U-Push (com.umeng.umsdk:push): the served SDK needs native libraries, its own
 * services and a connection to Umeng's servers, none of which can run here. Only the members the
 * app calls are present. A tapped notification goes to openActivity ("go_activity") or
 * dealWithCustomAction ("go_custom"), as the message's after_open says.
 */
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler implements UHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
        if ("go_activity".equals(msg.after_open)) openActivity(context, msg);
        else if ("go_custom".equals(msg.after_open)) dealWithCustomAction(context, msg);
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}

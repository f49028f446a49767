/*
 * Stand-in for Umeng U-Push (com.umeng.umsdk:push): the served SDK needs native libraries, its own
 * services and a connection to Umeng's servers, none of which can run here. Only the members the
 * app calls are present. Registration answers on the main thread with a device token made on the
 * device (44 random characters, kept in the app's preferences so it stays the same); nothing goes
 * over the network.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.umeng.message.api.UPushRegisterCallback;
import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UHandler messageHandler;
    private UHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom random = new SecureRandom();
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 44; i++) b.append(chars.charAt(random.nextInt(chars.length())));
            token = b.toString();
            prefs.edit().putString("device_token", token).apply();
        }
        String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }
}

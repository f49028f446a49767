/*
 * Stand-in for Umeng U-Push (com.umeng.umsdk:push): the served SDK needs native libraries, its own
 * services and a connection to Umeng's servers, none of which can run here. Only the members the
 * app calls are present. The answer to PushAgent.register.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}

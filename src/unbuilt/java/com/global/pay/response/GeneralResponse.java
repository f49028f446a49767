/*
 * Holds a reply's return code and server time; each field is tagged by b_2 with a key equal to its
 * own name and is read or written through plain accessors.
 */
package com.global.pay.response;

import androidx.annotation.Keep;

import s6.b_2;

@Keep
public class GeneralResponse {
    @b_2("ret")
    private int ret;
    @b_2("serverTime")
    private long serverTime;

    public final int getRet() {
        return this.ret;
    }

    public final long getServerTime() {
        return this.serverTime;
    }

    public final void setRet(int ret) {
        this.ret = ret;
    }

    public final void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}

/*
 * Stand-in for Umeng U-Push (com.umeng.umsdk:push): the served SDK needs native libraries, its own
 * services and a connection to Umeng's servers, none of which can run here. Only the members the
 * app calls are present. A push message, read from the same JSON the SDK receives:
 * {"msg_id", "display_type", "body": {"title", "text", "after_open"}, "extra": {...}}.
 */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            extra = new HashMap<>();
            for (Iterator<String> it = ext.keys(); it.hasNext(); ) {
                String k = it.next();
                extra.put(k, ext.getString(k));
            }
        }
    }

    @Override
    public String toString() {
        return "UMessage{msg_id=" + msg_id + ", title=" + title + ", extra=" + extra + "}";
    }
}

/*
 * Accepts "download" requests and queues them on a download pool, returning 2 when queued and 0
 * otherwise. request checks the request type, asks AppContext.find for the id, then reads the
 * work, url, network and size fields from the request's JSON data. Preload scenes use the preload
 * pool and need a network value; every other scene uses the default pool.
 */
package app.net;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadTaskHandler implements Requester {
    @Override
    public final int request(DownloadRequest.RequestInfo info) {
        if ("download".equals(info.type) && AppContext.find(info.id) != null) {
            if (!"download".equals(info.type)) {
                return 0;
            }

            try {
                // Data that is not valid JSON ends in the JSONException handler below, which
                // returns 0.
                JSONObject json = new JSONObject(info.data);
                if (!"download".equals(json.optString("work"))) {
                    return 0;
                }

                String url = json.optString("url");
                if (TextUtils.isEmpty(url)) {
                    return 0;
                }

                String network = json.optString("network");
                if (TextUtils.isEmpty(network)
                    && ("preload_bkg".equals(info.scene) || "preload_file".equals(info.scene))) {
                    return 0;
                }

                // A missing size defaults to -1 and is rejected, while a size of 0 is accepted.
                int size = json.optInt("size", -1);
                if (size < 0) {
                    return 0;
                }

                ExecutorPool pool;
                if ("preload_bkg".equals(info.scene) || "preload_file".equals(info.scene)) {
                    pool = ExecutorPool.preloadPool;
                } else {
                    pool = ExecutorPool.defaultPool;
                }

                // A pool that has not been set up yet rejects the request rather than dropping it
                // silently.
                if (pool == null) {
                    return 0;
                }

                DownloadQueue.Item entry = new DownloadQueue.Item();
                entry.id = info.id;
                entry.allowedNetworkTypes = network;
                entry.uri = url;
                entry.size = size;
                if ("preload_bkg".equals(info.scene)) {
                    entry.extras = "preload_bkg";
                } else if ("preload_file".equals(info.scene)) {
                    entry.extras = "preload_file";
                } else {
                    entry.extras = "download";
                }

                pool.submit(UrlBuilder.build(info.id, url), entry);
                // The pool is started after each submit.
                pool.start();
                return 2;
            } catch (JSONException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public final String getName() {
        return "download";
    }
}

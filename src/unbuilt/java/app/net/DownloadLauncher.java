/*
 * Starts downloads and handles their lifecycle callbacks. startDownload picks internal or external
 * storage, creates an empty cache file named after the encoded URI, and posts a DownloadJob built
 * from a NotifyTask and a DownloadListener to the PriorityExecutor. The listener reports a start
 * event and sends throttled progress events. On completion it copies the cache file to the final
 * save path, reports a success event, removes the task from its queue and starts the next queued
 * job. The extras string picks the path: "preload_bkg" and "preload_file" use the preload queue,
 * and any other value uses the download queue.
 */
package app.net;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import fileio.ViewFinder;

public final class DownloadLauncher {

    /**
     * Holds the parameters for one download. extras acts as the type tag that every branch in
     * DownloadListener checks against "preload_bkg" and "preload_file".
     */
    public static final class DownloadInfo {
        public String extras;
        public String id;
        public String uri;
        public long size;
        public String allowedNetworkTypes;

        @Override
        public final String toString() {
            return "notify id: " + this.id + ", uri: " + this.uri + ", size: " + this.size + ", allowedNetworkTypes: " + this.allowedNetworkTypes + ", extras: " + this.extras;
        }
    }

    /**
     * A new listener is created for each download, so the throttling fields track a single
     * transfer.
     */
    public static final class DownloadListener implements TaskCallback {
        public final DownloadInfo downloadInfo;
        /**
         * Both fields start at 0. The first report therefore waits only for more than 4096 bytes,
         * because the time difference from 0 is already huge.
         */
        public long lastProgressBytes;
        public long lastReportTime;
        public final EventDispatcher reporter;

        public DownloadListener(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            EventDispatcher dispatcher;
            // Creates the shared EventDispatcher on first use under the class lock, so listeners
            // built at the same time get one instance.
            synchronized (EventDispatcher.class) {
                if (EventDispatcher.instance == null) {
                    EventDispatcher.instance = new EventDispatcher();
                }
                dispatcher = EventDispatcher.instance;
            }
            this.reporter = dispatcher;
        }

        @Override
        public final void onComplete(Context context, NotifyTask notifyTask, byte[] data) {
            if (DebugConfig.debug) {
                Logger.debug("download info extras is : " + this.downloadInfo.extras + ", uri is : " + this.downloadInfo.uri);
            }
            // On status 200 the cache file is copied to the path from AppHolder.getSavePath(uri,
            // id).
            if (notifyTask.status == 200) {
                File cacheFile = notifyTask.file;
                String uri = this.downloadInfo.uri;
                String id = this.downloadInfo.id;
                int flags = UrlBuilder.flags;
                File targetFile = new File(AppHolder.getSavePath(uri, id));
                if (DebugConfig.debug) {
                    Logger.debug("generateCompleteSaveFilePath fileName: " + targetFile.getAbsolutePath());
                }
                // notifyTask.file is pointed at the target before the copy. A failed copy
                // therefore deletes the partial target and leaves the cache file alone, and the
                // later steps see the final location.
                notifyTask.file = targetFile;
                boolean copied = false;
                if (cacheFile != null) {
                    try {
                        if (ViewFinder.copyFile(cacheFile, targetFile)) {
                            copied = true;
                        }
                    } catch (Throwable th) {
                        if (DebugConfig.debug) {
                            th.printStackTrace();
                        }
                    }
                    if (!copied) {
                        notifyTask.file.delete();
                    }
                } else {
                    Logger.debug("copy fail cacheFile=" + cacheFile + ", targetFile=" + notifyTask.file);
                }
                // Copy success keeps 200. A failed copy, a thrown exception or a null cache file
                // gives 492, which skips the success report and the follow-up enqueue below.
                notifyTask.status = copied ? 200 : 492;
            }
            // "preload_bkg" downloads are never reported. getPackageArchiveInfo parses the file as
            // a package archive, and a null result means nothing is reported.
            if (notifyTask.status == 200 && !"preload_bkg".equals(this.downloadInfo.extras) && notifyTask.file != null) {
                PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(notifyTask.file.getAbsolutePath(), 0);
                if (packageArchiveInfo != null) {
                    // "preload_file" reports NRAuDownSu and every other type reports NRClDownSu.
                    // Both need a non-blank id. A JSONException is printed and swallowed.
                    if ("preload_file".equals(this.downloadInfo.extras)) {
                        String id = this.downloadInfo.id;
                        String url = this.downloadInfo.uri;
                        String packageName = packageArchiveInfo.packageName;
                        EventReporter eventReporter = Reports.INSTANCE;
                        if (id != null && id.trim().length() != 0) {
                            try {
                                JSONObject event = new JSONObject();
                                event.put("id", id);
                                event.put("url", url);
                                event.put("pkgname", packageName);
                                if (DebugConfig.debug) {
                                    Logger.debug("reportEventAutoDownloadSuccess,KEY = NRAuDownSu,value=" + event.toString());
                                }
                                Reports.INSTANCE.reportEvent("NRAuDownSu", event.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String id = this.downloadInfo.id;
                        String url = this.downloadInfo.uri;
                        String packageName = packageArchiveInfo.packageName;
                        EventReporter eventReporter = Reports.INSTANCE;
                        if (id != null && id.trim().length() != 0) {
                            try {
                                JSONObject event = new JSONObject();
                                event.put("id", id);
                                event.put("url", url);
                                event.put("pkgname", packageName);
                                if (DebugConfig.debug) {
                                    Logger.debug("reportEventClickDownloadSuccess,KEY = NRClDownSu,value=" + event.toString());
                                }
                                Reports.INSTANCE.reportEvent("NRClDownSu", event.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // The key is built from id and uri. The queue it is removed from is chosen by the same
            // extras test as the executeNext branch further down.
            String taskKey = UrlBuilder.taskKey(this.downloadInfo.id, this.downloadInfo.uri);
            boolean dequeue;
            if (!"preload_bkg".equals(this.downloadInfo.extras) && !"preload_file".equals(this.downloadInfo.extras)) {
                dequeue = ExecutorPool.downloadQueue.dequeue(taskKey);
                if (DebugConfig.debug) {
                    Logger.debug("dequeue download success: " + dequeue);
                }
            } else {
                dequeue = ExecutorPool.preloadQueue.dequeue(taskKey);
                if (DebugConfig.debug) {
                    Logger.debug("dequeue preload success: " + dequeue);
                }
            }
            int status = notifyTask.status;
            TaskInfo taskInfo = AppHolder.getTaskInfo(this.downloadInfo.id);
            // The follow-up task is queued only after a successful copy, and only when TaskInfo
            // asks for it.
            if (taskInfo != null && status == 200 && taskInfo.shouldEnqueue()) {
                TaskQueue.getInstance().enqueue(taskInfo);
            }
            TaskDispatcher dispatcher = TaskDispatcher.getInstance();
            int resultCode = notifyTask.status;
            String type = this.downloadInfo.extras;
            String rcmId = this.downloadInfo.id;
            if (DebugConfig.debug) {
                Logger.debug("resultCode=" + resultCode + ", type=" + type + ", rcmID=" + rcmId);
            }
            // The download queue advances whatever the result. Only a 200 also posts a "download"
            // action with code 7 and delay -1.
            if (!"preload_bkg".equals(type) && !"preload_file".equals(type)) {
                ExecutorPool.downloadQueue.executeNext();
                if (resultCode == 200) {
                    TaskDispatcher.Action action = new TaskDispatcher.Action();
                    action.type = "download";
                    action.id = rcmId;
                    action.source = "download";
                    dispatcher.post(7, -1L, action);
                }
            } else {
                ExecutorPool preloadQueue = ExecutorPool.preloadQueue;
                // An empty preload queue posts code 8 with a 1000 ms delay and no payload.
                // Otherwise the next preload starts.
                if (preloadQueue.isEmpty()) {
                    if (DebugConfig.debug) {
                        Logger.debug("preload queue is empty");
                    }
                    dispatcher.post(8, 1000L, null);
                } else {
                    boolean executed = preloadQueue.executeNext();
                    if (DebugConfig.debug) {
                        Logger.debug("preload execute next success " + executed);
                    }
                }
            }
        }

        @Override
        public final void onStart() {
            DownloadInfo downloadInfo = this.downloadInfo;
            if (!"preload_bkg".equals(downloadInfo.extras)) {
                if ("preload_file".equals(downloadInfo.extras)) {
                    String id = downloadInfo.id;
                    String url = downloadInfo.uri;
                    EventReporter eventReporter = Reports.INSTANCE;
                    if (id != null && id.trim().length() != 0) {
                        try {
                            JSONObject event = new JSONObject();
                            event.put("id", id);
                            event.put("url", url);
                            if (DebugConfig.debug) {
                                Logger.debug("reportEventAutoDownloadStart,KEY = NRAuDown,value=" + event.toString());
                            }
                            Reports.INSTANCE.reportEvent("NRAuDown", event.toString());
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                String id = downloadInfo.id;
                String url = downloadInfo.uri;
                EventReporter eventReporter = Reports.INSTANCE;
                if (id != null && id.trim().length() != 0) {
                    try {
                        JSONObject event = new JSONObject();
                        event.put("id", id);
                        event.put("url", url);
                        if (DebugConfig.debug) {
                            Logger.debug("reportEventClickDownloadStart,KEY = NRClDown,value=" + event.toString());
                        }
                        Reports.INSTANCE.reportEvent("NRClDown", event.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public final void onProgress(NotifyTask notifyTask, long bytes) {
            if (notifyTask.file != null) {
                long currentTimeMillis = System.currentTimeMillis();
                if ((bytes - this.lastProgressBytes <= 4096 || currentTimeMillis - this.lastReportTime <= 1500) && bytes != notifyTask.lastUpdate) {
                    return;
                }
                NotifyEvent notifyEvent = new NotifyEvent();
                notifyEvent.url = notifyTask.url;
                notifyTask.file.getAbsolutePath();
                this.reporter.onEvent(notifyEvent);
                // The baseline is updated only after an event is sent, so skipped calls keep
                // adding up toward the thresholds.
                this.lastProgressBytes = bytes;
                this.lastReportTime = currentTimeMillis;
            }
        }
    }

    /**
     * Storage is external only when the task's TaskConfig says so. It falls back to internal when
     * there is no TaskInfo or config.
     */
    public static void startDownload(DownloadInfo downloadInfo) {
        if (DebugConfig.debug) {
            Logger.debug("download task: " + downloadInfo.toString());
        }
        Context context = AppHolder.context;
        String uri = downloadInfo.uri;
        String id = downloadInfo.id;
        int flags = UrlBuilder.flags;
        TaskInfo taskInfo = AppHolder.getTaskInfo(id);
        TaskConfig config;
        boolean useExternal;
        if (taskInfo != null && (config = taskInfo.config) != null) {
            useExternal = config.isExternal();
        } else {
            useExternal = false;
        }
        StorageSelector.select(useExternal, StorageSelector.current);
        // Returns the ".cache" directory on the chosen storage and creates it if missing.
        File cacheDir = DbUtils.getCacheDir(".cache", null, useExternal, true);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The same URI always maps to the same cache file, and an existing file is reused. A
        // createNewFile failure is only printed, and the download is still posted.
        File file = new File(cacheDir, FileNameEncoder.encode(uri));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String absolutePath = file.getAbsolutePath();
        PriorityExecutor executor = PriorityExecutor.getInstance();
        String url = downloadInfo.uri;
        long size = downloadInfo.size;
        DownloadListener listener = new DownloadListener(downloadInfo);
        NotifyTask notifyTask = new NotifyTask(url, absolutePath);
        // lastUpdate carries the expected size, which onProgress uses so the final step is always
        // reported.
        notifyTask.lastUpdate = size;
        notifyTask.tag = 73729;
        notifyTask.channel = "dgbnt";
        executor.postTask(new DownloadJob(context, notifyTask, listener));
    }
}

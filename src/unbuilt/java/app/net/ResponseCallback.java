/*
 * Handles the result of a pull request for a PullHandler: it logs in debug mode, stores the pull
 * time, then either dispatches the received data or recovers by reconnecting or retrying in the
 * background.
 */
package app.net;

import android.content.Context;

public final class ResponseCallback implements TaskListener {
    public final Callback owner;

    @Override
    public final void onResult(Context context, NotifyTask notifyTask, byte[] bArr) {
        if (DebugConfig.debug) {
            Logger.debug("pull notify data succee=" + (bArr != null) + ", status=" + notifyTask.status);
        }
        int i = notifyTask.status;
        // The cast holds because the constructor only accepts a PullHandler.
        PullHandler handler = (PullHandler) this.owner;
        if (DebugConfig.debug) {
            Logger.debug(androidx.appcompat.widget.b1.j("response: ", i, ", data is empty: ").append(bArr == null).toString());
        }
        long currentTimeMillis = System.currentTimeMillis();
        ((SettingsStore) StorageHolder.storage).putLong("last_pull_time", currentTimeMillis);
        TaskDispatcher dispatcher = handler.dispatcher;
        // Only status 200 with non-null data counts as success.
        if (i == 200 && bArr != null) {
            dispatcher.dispatch(5, 1000L, bArr);
        } else {
            // A closed dispatcher gets neither a reconnect nor a retry.
            boolean closed = dispatcher.closed;
            if (!closed && dispatcher.connected) {
                dispatcher.reconnect();
            } else if (!closed && !dispatcher.connected) {
                // Schedule another pull attempt in the background
                BackgroundExecutor.execute(new PullRetryTask(handler));
            }
        }
    }

    /**
     * Progress and start events are ignored.
     */
    @Override
    public final void onProgress(NotifyTask notifyTask, long j) {
    }

    @Override
    public final void onStart() {
    }

    public ResponseCallback(PullHandler callback) {
        this.owner = callback;
    }
}

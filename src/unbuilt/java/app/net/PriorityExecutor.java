/*
 * Provides a lazily created shared executor that runs network tasks in post order on a background
 * HandlerThread. sendSync builds a NotifyTask, posts it inside a PushRequestTask, and blocks the
 * caller until a listener releases a latch or sixty seconds pass.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile PriorityExecutor instance = null;

    public final Handler handler;

    public PriorityExecutor() {
        // 优先级线程
        HandlerThread priorityThread = new HandlerThread("priority_thread");
        priorityThread.setPriority(7);
        priorityThread.start();
        new Handler(priorityThread.getLooper());
        HandlerThread normalThread = new HandlerThread("normal_thread");
        normalThread.setPriority(8);
        normalThread.start();
        this.handler = new Handler(normalThread.getLooper());
    }

    public static PriorityExecutor getInstance() {
        if (instance == null) {
            synchronized (PriorityExecutor.class) {
                if (instance == null) {
                    instance = new PriorityExecutor();
                }
            }
        }
        return instance;
    }

    public final int sendSync(int method, Context context, String source, String data, HashMap headers, byte[] rawData) {
        NotifyTask task = new NotifyTask(source);
        task.headers = headers;
        task.code = method;
        task.title = data;
        task.enabled = false;
        CountDownLatch latch = new CountDownLatch(1);
        // Holder passed to the listener; its value is the return unless interrupted, so a timeout
        // returns whatever it holds, initially 0.
        int[] batchSize = new int[1];

        post(new PushRequestTask(context, rawData, task, new SyncResultListener(batchSize, latch)));

        try {
            // 等待，超时60秒
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Interruption returns the fixed code 195 instead of the holder value.
            return 195;
        }

        return batchSize[0];
    }

    public final synchronized void post(NetworkTask task) {
        this.handler.post(task);
    }
}

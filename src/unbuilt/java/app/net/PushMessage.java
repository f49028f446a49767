/*
 * Pools up to 256 reusable PushMessage objects in a shared lock-guarded list; obtain takes one or
 * makes a new one, and recycle clears its fields and returns it.
 */
package app.net;

import java.util.LinkedList;

public final class PushMessage {
    public static final LinkedList<PushMessage> pool = new LinkedList<>();

    public Object payload;
    public byte[] data;
    public SettingsStore.ValueCallback<?> callback;
    public String topic;
    public String source;
    public boolean recycled = false;

    public static PushMessage obtain() {
        PushMessage message = null;
        synchronized (pool) {
            if (!pool.isEmpty()) {
                message = pool.getFirst();
                pool.removeFirst();
            }
        }
        if (message == null) {
            message = new PushMessage();
        }
        message.recycled = false;
        return message;
    }

    public final void recycle() {
        // The flag makes repeated recycle calls, including the one from finalize, add the object
        // to the pool only once.
        if (!recycled) {
            recycled = true;
            topic = null;
            payload = null;
            callback = null;
            source = null;
            data = null;
            synchronized (pool) {
                // When full, the cleared object is simply left out.
                if (pool.size() < 256) {
                    pool.add(this);
                }
            }
        }
    }

    @Override
    public final void finalize() {
        this.recycle();
    }
}

/*
 * Derives a per-package identifier by hashing the application's package name, and caches both the
 * name and the hash in static fields. Also offers a close helper that discards IOExceptions.
 */
package app.net;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import hashing.UrlHasher;

public final class CommonUtils {
    public static final Context appContext = AppHolder.context;
    public static String processName = null;
    public static String packageName = null;
    public static String processId = null;

    /**
     * The hash is computed once and returned from the cache afterwards. When appContext is null,
     * the name is hashed as null and packageName stays unset.
     */
    public static String getProcessId() {
        if (processId == null) {
            String name = packageName;
            if (name == null) {
                Context context = appContext;
                if (context == null) {
                    name = null;
                } else {
                    name = context.getPackageName();
                    packageName = name;
                }
            }
            processId = UrlHasher.hash(name);
        }
        return processId;
    }

    /**
     * A null argument is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}

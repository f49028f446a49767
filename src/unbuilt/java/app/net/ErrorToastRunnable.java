/*
 * Shows a fixed short toast message using the application context.
 */
package app.net;

import android.widget.Toast;

public final class ErrorToastRunnable implements Runnable {
    @Override
    public final void run() {
        Toast.makeText(AppContext.context, "安装失败", 0).show();
    }
}

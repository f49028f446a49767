/*
 * Receives binder callbacks and stores the resulting device-ID interface in the shared holder,
 * clearing it on disconnect so readers see null while unbound.
 */
package deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import deviceidservice.IDeviceIdInterface;

public final class DeviceIdServiceConnection implements ServiceConnection {
    @Override
    public final synchronized void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        DeviceIdHolder target = holder;
        int code = IDeviceIdInterface.Stub.code;
        IDeviceIdInterface service;
        // A null binder leaves the holder's service null, the same state as after a disconnect.
        if (ibinder == null) {
            service = null;
        } else {
            // Use the local implementation if the binder lives in this process, otherwise wrap it in a proxy
            IInterface localInterface = ibinder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            service = localInterface != null && localInterface instanceof IDeviceIdInterface
                    ? (IDeviceIdInterface) localInterface
                    : new IDeviceIdInterface.Stub.Proxy(ibinder);
        }
        // Overwrites any earlier value, so a reconnect replaces the previous interface.
        target.service = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        holder.service = null;
    }

    /**
     * Set once in the constructor; both callbacks write into this holder.
     */
    public final DeviceIdHolder holder;

    public DeviceIdServiceConnection(DeviceIdHolder deviceidholder) {
        holder = deviceidholder;
    }
}

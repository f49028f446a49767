/*
 * Shared mutable state: the service connection sets and clears the bound service here.
 */
package deviceid;

import android.content.Context;

import deviceidservice.IDeviceIdInterface;

public final class DeviceIdHolder {

    public Context context = null;
    public DeviceIdServiceConnection connection;
    public IDeviceIdInterface service;

}

/*
 * Picks its job from kind. Kind 0 runs a wrapped Runnable and then calls a() on a t_2.a_2 object.
 * Any other kind reads the battery percentage and passes it to DeviceRiskSdk.report under
 * "battery_inf".
 */
package app.runner

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import app.device.DeviceRiskSdk
import app.runner.t_2

class DelegatingRunnable(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val strictModeProxy = arg1 as t_2.a_2
                val inner = arg2 as Runnable
                // finally makes a() run even when inner throws, and the exception still
                // propagates.
                try { inner.run() } finally { strictModeProxy.a() }
            }
            else -> {
                val context = arg1 as Context
                val riskSdk = arg2 as DeviceRiskSdk
                val infoMap: HashMap<String, String> = HashMap()
                val stringBuilder: StringBuilder = StringBuilder()
                // getSystemService(Class) needs API 23, so older versions look the service up by
                // name.
                val batteryManager: BatteryManager = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.getSystemService(BatteryManager::class.java) else context.getSystemService(Context.BATTERY_SERVICE)) as BatteryManager
                var batteryLevel: Int = 0
                try {
                    batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    // A reading of zero or less falls back to the sticky ACTION_BATTERY_CHANGED
                    // broadcast, which registering a null receiver returns without listening.
                    if (batteryLevel <= 0) {
                        val batteryIntent: Intent = context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
                        val level: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                        val scale: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
                        // Level 45 with scale 50 gives 90, and scale defaults to 1 when the extra
                        // is absent.
                        batteryLevel = level * 100 / scale
                    }
                } catch (exception: Exception) { }
                val formatString: String = stringBuilder.append(batteryLevel).append('%').toString()
                infoMap.put("battery", formatString)
                riskSdk.report(context, "battery_inf", infoMap)
            }
        }
    }
}

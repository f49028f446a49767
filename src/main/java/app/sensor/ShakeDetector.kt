/*
 * Turns accelerometer readings into shake callbacks: each accepted event is compared with the
 * previous sample, and a large enough change per millisecond calls the registered OnShakeListener.
 */
package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(val context: Context) : SensorEventListener {
    val shakeThreshold = 5000
    val minInterval = 50
    var lastUpdateTime: Long = 0
    var lastX = 0f
    var lastY = 0f
    var lastZ = 0f

    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null
    var listener: OnShakeListener? = null

    interface OnShakeListener {
        fun onShake()
    }
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * Events less than minInterval ms after the last accepted one are dropped without updating the
     * stored sample, so every delta spans at least 50 ms.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastUpdateTime
        if (timeDiff < minInterval) return

        lastUpdateTime = currentTime
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val dx = x - lastX
        val dy = y - lastY
        val dz = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // Scaled change rate: a delta of (3,4,0) over 50 ms gives 5/50*10000 = 1000, below 5000,
        // while a delta magnitude of 25 over 50 ms reaches the threshold exactly.
        val speed = sqrt((dx * dx + dy * dy + dz * dz).toDouble()) / timeDiff * 10000
        if (speed >= shakeThreshold) {
            listener?.onShake()
        }
    }
}

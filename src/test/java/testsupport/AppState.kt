package testsupport

import android.os.Looper
import app.imaging.IntroducePrefs
import app.pay.OrderService
import app.pay.PushSettings
import app.vip.VipManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app keeps its prefs and user state in process-wide objects that outlive Robolectric's
 * per-test App: each test starts them from a new install's state.
 */
object AppState {
    fun fresh() {
        IntroducePrefs.prefs.edit().clear().commit()
        VipManager.storeLazy.value.prefs.edit().clear().commit()
        OrderService.userState.value = null
        PushSettings.isFirstOpen = true
        PushSettings.deviceToken = ""
        PushSettings.vipFlag = false
        PushSettings.notificationEnabled = true
    }
}

/** Runs the main looper until [done] holds: the app's network calls answer on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

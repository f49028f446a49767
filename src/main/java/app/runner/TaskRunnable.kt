package app.runner

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import app.pay.ToastUtil
import app.runner.i_2
import app.runner.t_2
import h1.i0_2
import app.textinput.l_2
import t1.c_2

class TaskRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val context = target as Context
                // The platform locale service used here exists only from API 33, so older devices
                // skip straight to setting i_2.f.
                if (Build.VERSION.SDK_INT >= 33) {
                    val component = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    val state = context.packageManager.getComponentEnabledSetting(component)
                    // The component's enabled state records that this step already ran, so it runs
                    // at most once per install.
                    if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val locus = computeLocus()
                        // Tags from t_2.b are pushed to the locale service only when computeLocus
                        // yields an empty list.
                        if (locus.a.isEmpty()) {
                            val tagsList = t_2.b(context)
                            val lm = context.getSystemService(Context.LOCALE_SERVICE)
                            if (lm != null) i_2.b_2.b(lm, i_2.a_2.a(tagsList))
                        }
                        // The component is enabled only after the tags are written. DONT_KILL_APP
                        // keeps the current process running.
                        context.packageManager.setComponentEnabledSetting(
                            component,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                    }
                }
                // i_2.f is set on every path: below API 33, when the component is already enabled,
                // and after the step runs.
                i_2.f = true
                return
            }
            1 -> {
                val composition = target as i0_2
                // With no result yet there is nothing to deliver.
                val cd = composition.d ?: return
                if (cd.a != null) {
                    composition.b(cd.a)
                } else {
                    val error = cd.b
                    synchronized(composition) {
                        // Iterating over a copy lets a listener change composition.b without
                        // breaking the loop.
                        val listeners = ArrayList(composition.b)
                        if (listeners.isEmpty()) {
                            c_2.c("Lottie encountered an error but no failure listener was added:", error)
                        } else {
                            for (listener in listeners) {
                                listener.onResult(error)
                            }
                        }
                    }
                }
                return
            }
            2 -> {
                val tv = target as TextView
                // A TextView that has not been laid out reports zero lines, so it is centred too.
                tv.gravity = if (tv.lineCount <= 1) Gravity.CENTER else Gravity.LEFT
                return
            }
            3 -> {
                val tracker = target as l_2
                val d = tracker.h.isPopupShowing
                // t is called while m still holds the previous popup state.
                tracker.t(d)
                tracker.m = d
                return
            }
            else -> {
                val ellipsizedString = target as CharSequence
                ToastUtil.show(ellipsizedString)
                return
            }
        }
    }

    // The first delegate with a context decides which locale manager is asked.
    private fun computeLocus(): z.e_2 =
        if (!z.a_2.a()) i_2.c_4 ?: z.e_2.b
        else run {
            var localeManager: Any? = null
            for (ref in i_2.g) {
                val instance = ref.get() ?: continue
                val context = instance.f() ?: continue
                localeManager = context.getSystemService(Context.LOCALE_SERVICE)
                break
            }
            if (localeManager != null) z.e_2(z.h_2(i_2.b_2.a(localeManager))) else z.e_2.b
        }
}

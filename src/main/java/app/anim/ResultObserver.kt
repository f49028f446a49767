/*
 * Observes LiveData values for three screens picked by kind, with owner cast to the matching
 * screen. Kind 0 shows a recent fragment's edit history, kind 1 fills a pay activity's SKU slots
 * and pulses its pay button, and any other kind reveals a subscription activity's action view. For
 * kind 1 and the other kinds, a ResultState whose state is 1 counts as success, and any other
 * state shows a failure toast.
 */
package app.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.bean.EditHistory
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import com.elrelin.photo.enhanceimage.pay.common.ui.SubManagerActivity
import com.tools.pay.entity.Sku
import privacy.dialog.EmptyClickListener
import payment.ui.ResultState

class ResultObserver(private val kind: Int, private val owner: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val f = owner as RecentFragment
                @Suppress("UNCHECKED_CAST") val list = value as ArrayList<EditHistory>?
                if (list != null) {
                    f.mViewBinding.stubEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    f.mAdapter.setList(list)
                }
            }
            1 -> {
                val activity = owner as AliPayActivity
                val resultState = value as ResultState<*>
                if (resultState.state == 1) {
                    @Suppress("UNCHECKED_CAST") val list = resultState.body as List<Sku>?
                    if (list != null) {
                        val binding = activity.binding
                        val size = list.size
                        // At most two SKUs are shown: with three, the third is dropped, and with
                        // none the method returns before the animation is touched.
                        if (size >= 2) {
                            activity.addSkuItem(binding.skuItemContainer1, list[0])
                            activity.addSkuItem(binding.skuItemContainer2, list[1])
                            binding.payButton?.isEnabled = true
                        } else if (size == 1) {
                            activity.addSkuItem(binding.skuItemContainer1, list[0])
                            binding.payButton?.isEnabled = true
                        } else {
                            return
                        }
                        // The pulse animator is built once and stored on the activity, so later
                        // successful loads reuse it.
                        if (activity.loadingAnimator == null) {
                            val btn = binding.payButton
                            if (btn != null) {
                                val animator1 = AnimatorSet()
                                // The button scales to 105%, back to 100%, then to 104% wide and
                                // 103% tall; with REVERSE and INFINITE repeat, each child plays
                                // back and forth over the set's 1500 ms duration.
                                val animator2 = ObjectAnimator.ofFloat(btn, "scaleX", 1f, 1.05f, 1f, 1.04f)
                                val animator3 = ObjectAnimator.ofFloat(btn, "scaleY", 1f, 1.05f, 1f, 1.03f)
                                animator1.setDuration(1500)
                                animator2.setRepeatCount(ValueAnimator.INFINITE)
                                animator3.setRepeatCount(ValueAnimator.INFINITE)
                                animator2.setRepeatMode(ValueAnimator.REVERSE)
                                animator3.setRepeatMode(ValueAnimator.REVERSE)
                                animator1.playTogether(animator2, animator3)
                                activity.loadingAnimator = animator1
                                animator1.start()
                            }
                        }
                        val running = activity.loadingAnimator
                        // Cancelling a running pulse before starting it again restarts it from the
                        // beginning on every successful load.
                        if (running!!.isRunning) {
                            running.cancel()
                        }
                        activity.loadingAnimator!!.start()
                    }
                } else {
                    Toast.makeText(activity, R.string.load_sku_failed, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val activity = owner as SubManagerActivity
                val state = value as ResultState<*>
                if (state.state == 1) {
                    val binding = activity.binding
                    binding.actionView.visibility = View.VISIBLE
                    // Each success sets a fresh EmptyClickListener on the action view, replacing
                    // any earlier listener.
                    binding.actionView.setOnClickListener(EmptyClickListener())
                } else {
                    Toast.makeText(activity, R.string.vip_load_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

/*
 * Builds the subscription info screen by inflating a fixed layout, checking that each required
 * view exists and wrapping the needed views in an ActivitySubInfoBinding. It then wires the back
 * and cancel buttons and starts two coroutines on the activity's lifecycle scope. One runs
 * SubInfoLoader against the binding and the other calls updateSubInfo. If any required view is
 * absent, onCreate throws instead of showing a partial screen.
 */
package com.tools.pay.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import anim.CloseClickListener
import app.history.ClickDispatcher
import androidx.lifecycle.lifecycleScope
import app.pay.ActivitySubInfoBinding
import app.pay.updateSubInfo
import app.subinfo.SubInfoLoader
import com.elrelin.photo.enhanceimage.R
import kotlinx.coroutines.launch

class SubInfoActivity : AppCompatActivity() {
  /**
   * Set in onCreate before any use; reading it before onCreate finishes throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mBinding: ActivitySubInfoBinding

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // White status bar; on API 23 and up the light-status-bar flag is added to the existing flags,
    // keeping the ones already set.
    getWindow().setStatusBarColor(Color.WHITE)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val decorView = getWindow().getDecorView()
      // Dark status bar icons on the light status bar
      decorView.setSystemUiVisibility(decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    // Inflated without a parent, so the root's own layout params are not applied until
    // setContentView attaches it.
    val root = layoutInflater.inflate(R.layout.pay_sdk_sub_info, null, false)
    // Always holds the ID being looked up, so the error at the end can name the first missing
    // view.
    var id = R.id.avatar
    val avatar = root.findViewById<ImageView>(id)
    // All thirteen lookups must succeed. cancelLine and the four tip views are checked but not
    // kept in the binding.
    if (avatar != null) {
      id = R.id.back
      val back = root.findViewById<ImageView>(id)
      if (back != null) {
        id = R.id.cancel_line
        val cancelLine = root.findViewById<View>(id)
        if (cancelLine != null) {
          id = R.id.cancel_sub
          val cancelSub = root.findViewById<TextView>(id)
          if (cancelSub != null) {
            id = R.id.date
            val date = root.findViewById<TextView>(id)
            if (date != null) {
              id = R.id.name
              val name = root.findViewById<TextView>(id)
              if (name != null) {
                id = R.id.next_pay_amount
                val nextPayAmount = root.findViewById<TextView>(id)
                if (nextPayAmount != null) {
                  id = R.id.next_pay_amount_tip
                  val nextPayAmountTip = root.findViewById<TextView>(id)
                  if (nextPayAmountTip != null) {
                    id = R.id.next_pay_date
                    val nextPayDate = root.findViewById<TextView>(id)
                    if (nextPayDate != null) {
                      id = R.id.next_pay_date_tip
                      val nextPayDateTip = root.findViewById<TextView>(id)
                      if (nextPayDateTip != null) {
                        id = R.id.pay_channel
                        val payChannel = root.findViewById<TextView>(id)
                        if (payChannel != null) {
                          id = R.id.pay_channel_tip
                          val payChannelTip = root.findViewById<TextView>(id)
                          if (payChannelTip != null) {
                            id = R.id.pay_manage_tip
                            val payManageTip = root.findViewById<TextView>(id)
                            if (payManageTip != null) {
                              id = R.id.vip_badge
                              val vipBadge = root.findViewById<ImageView>(id)
                              if (vipBadge != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                val layout = root as ConstraintLayout
                                mBinding = ActivitySubInfoBinding(
                                  avatar,
                                  back,
                                  cancelSub,
                                  date,
                                  name,
                                  nextPayAmount,
                                  nextPayDate,
                                  payChannel,
                                  vipBadge
                                )
                                setContentView(layout)
                                val binding = mBinding
                                // The numbers 4 and 7 are passed unchanged to the listener
                                // classes, which decide what they mean.
                                binding.back.setOnClickListener(
                                  CloseClickListener(
                                    4,
                                    this
                                  )
                                )
                                binding.cancelSub.setOnClickListener(
                                  ClickDispatcher(
                                    7,
                                    this
                                  )
                                )
                                // The cancel button starts disabled; nothing in onCreate enables
                                // it again.
                                binding.cancelSub.setEnabled(false)
                                // The two coroutines run independently with no order between them.
                                // Both are cancelled when the activity is destroyed.
                                lifecycleScope.launch {
                                  SubInfoLoader(binding, this@SubInfoActivity).load()
                                }
                                lifecycleScope.launch {
                                  updateSubInfo()
                                }
                                // Returning here skips the throw below; every success path ends at
                                // this line.
                                return
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Names the view that failed. For example, if next_pay_date is absent, id was set to
    // R.id.next_pay_date just before that lookup, so the message names that resource.
    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
  }

  /**
   * defaultFlags is a constant 0 and is not read anywhere in this class.
   */
  companion object {
    @JvmField
    val defaultFlags: Int = 0
  }
}

package com.tools.pay.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import anim.NetworkState
import app.history.ClickDispatcher
import pay.ExecutorPool
import app.pay.SubInfoUpdater
import app.subinfo.SubInfoLoader
import views.ViewFinder
import com.tools.pay.R
import coroutines.CoroutineHelper

class SubInfoActivity : AppCompatActivity() {
  /**
   * Assigned only once every required view is found; reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mBinding: ExecutorPool

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // -1 is the ARGB int 0xFFFFFFFF, an opaque white status bar.
    getWindow().setStatusBarColor(-1)
    // The light-status-bar flag only exists from API 23, so older devices keep light icons on the
    // white bar.
    if (Build.VERSION.SDK_INT >= 23) {
      val decorView = getWindow().getDecorView()
      // 0x2000: dark status bar icons on the light status bar
      decorView.setSystemUiVisibility(decorView.systemUiVisibility or 0x2000)
    }

    val root = layoutInflater.inflate(R.layout.pay_sdk_sub_info, null, false)
    // id always holds the view being looked up, so the exception at the end names the first view
    // that was missing.
    var id = R.id.avatar
    val avatar = ViewFinder.findChildViewById(root, id) as ImageView?
    if (avatar != null) {
      id = R.id.back
      val back = ViewFinder.findChildViewById(root, id) as ImageView?
      if (back != null) {
        id = R.id.cancel_line
        val cancelLine = ViewFinder.findChildViewById(root, id) as View?
        if (cancelLine != null) {
          id = R.id.cancel_sub
          val cancelSub = ViewFinder.findChildViewById(root, id) as TextView?
          if (cancelSub != null) {
            id = R.id.date
            val date = ViewFinder.findChildViewById(root, id) as TextView?
            if (date != null) {
              id = R.id.name
              val name = ViewFinder.findChildViewById(root, id) as TextView?
              if (name != null) {
                id = R.id.next_pay_amount
                val nextPayAmount = ViewFinder.findChildViewById(root, id) as TextView?
                if (nextPayAmount != null) {
                  id = R.id.next_pay_amount_tip
                  val nextPayAmountTip = ViewFinder.findChildViewById(root, id) as TextView?
                  if (nextPayAmountTip != null) {
                    id = R.id.next_pay_date
                    val nextPayDate = ViewFinder.findChildViewById(root, id) as TextView?
                    if (nextPayDate != null) {
                      id = R.id.next_pay_date_tip
                      val nextPayDateTip = ViewFinder.findChildViewById(root, id) as TextView?
                      if (nextPayDateTip != null) {
                        id = R.id.pay_channel
                        val payChannel = ViewFinder.findChildViewById(root, id) as TextView?
                        if (payChannel != null) {
                          id = R.id.pay_channel_tip
                          val payChannelTip = ViewFinder.findChildViewById(root, id) as TextView?
                          if (payChannelTip != null) {
                            id = R.id.pay_manage_tip
                            val payManageTip = ViewFinder.findChildViewById(root, id) as TextView?
                            if (payManageTip != null) {
                              id = R.id.vip_badge
                              val vipBadge = ViewFinder.findChildViewById(root, id) as ImageView?
                              if (vipBadge != null) {
                                // Throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                val layout = root as ConstraintLayout
                                mBinding = ExecutorPool(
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
                                // The content view is set only after every lookup succeeded, so a
                                // broken layout never gets shown half-bound.
                                setContentView(layout)
                                val binding = mBinding
                                binding.back.setOnClickListener(
                                  NetworkState(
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
                                // cancelSub starts disabled; nothing in this method enables it
                                // again.
                                binding.cancelSub.setEnabled(false)
                                // The two launches are independent, and nothing orders the loader
                                // against the updater.
                                CoroutineHelper.launch(
                                  ViewFinder.scopeOf(this),
                                  null,
                                  0,
                                  SubInfoLoader(
                                    binding,
                                    this,
                                    null
                                  ),
                                  3
                                )
                                CoroutineHelper.launch(
                                  ViewFinder.scopeOf(this),
                                  null,
                                  0,
                                  SubInfoUpdater(
                                    this,
                                    null
                                  ),
                                  3
                                )
                                // Returning here skips the throw below, which is reached only when
                                // some lookup returned null.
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

    // getResourceName throws Resources.NotFoundException instead if id is not a known resource.
    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
  }

  companion object {
    @JvmField
    val defaultFlags: Int = 0
  }
}

/*
 * Shows a notification-permission prompt that closes at once when permission is already granted.
 * The layout is set before the check; otherwise both buttons get handlers built with a number and
 * this activity.
 */
package com.elrelin.photo.enhanceimage.push

import android.os.Bundle
import app.history.ClickDispatcher
import databinding.NotificationPermissionBinding
import app.anim.PermissionClickListener
import app.permission.NotificationPermissionChecker
import app.base.BaseActivity

//弹出通知权限提示，若是已有权限就直接关闭
class NotificationPermissionActivity  : BaseActivity(){
    private lateinit var binding: NotificationPermissionBinding

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //是否有权限 有的话直接关闭
        if (NotificationPermissionChecker(this).isGranted) {
            finish()
            // Returning stops the button wiring on an activity that is already finishing.
            return
        }
        //设置两个按钮的点击事件：refresh 去开启通知，cancel 关闭
        binding.refresh.setOnClickListener(ClickDispatcher(4, this))
        binding.cancel.setOnClickListener(PermissionClickListener(3, this))
    }
}

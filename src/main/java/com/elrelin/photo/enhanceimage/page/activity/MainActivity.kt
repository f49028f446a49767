/*
 * Hosts the main screen: on creation it inflates the layout, asks HomeFragment to play its intro
 * and marks itself active through a companion flag that onDestroy clears; permission results are
 * forwarded to PermissionHelper.
 */
package com.elrelin.photo.enhanceimage.page.activity

import android.os.Bundle
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import app.base.BaseActivity
import app.permission.PermissionHelper

class MainActivity : BaseActivity() {

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, and shared by every instance of the activity.
         */
        var isActive = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        setContentView(R.layout.activity_main)
        HomeFragment.shouldPlayIntro = true
        isActive = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Copies the permissions into a plain String array before passing them on.
        val permissionList: ArrayList<String> = ArrayList()
        permissions.forEach {
            permissionList.add(it)
        }
        PermissionHelper
            .onRequestPermissionsResult(this, requestCode, permissionList.toTypedArray(), grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
    }

    override fun onResume() {
        super.onResume()

    }

}

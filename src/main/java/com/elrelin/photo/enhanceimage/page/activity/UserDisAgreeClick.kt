/*
 * Declining the policy simply closes the splash screen without storing anything.
 */
package com.elrelin.photo.enhanceimage.page.activity

class UserDisAgreeClick(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}

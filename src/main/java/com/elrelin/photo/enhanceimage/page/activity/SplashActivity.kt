/*
 * Entry screen that gates the app on the privacy policy: while the stored IS_USER_AGREE_POLICY
 * flag is false it overlays a PrivacyDialogView over the container, otherwise it goes straight to
 * MainActivity. The dialog's agree and disagree callbacks, UserAgreeClick and UserDisAgreeClick,
 * call back into removeAgreementView, proceed or finish.
 */
package com.elrelin.photo.enhanceimage.page.activity

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.imaging.IntroducePrefs
import com.elrelin.photo.enhanceimage.R
import databinding.ActivitySplashBinding
import kotlinx.coroutines.launch
import privacy.dialog.PrivacyDialogView

class SplashActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySplashBinding

    /**
     * Lazy, so the dialog is built on first use of value; removeAgreementView also reads value and
     * so builds it even if it was never shown.
     */
    private val agreementView: Lazy<PrivacyDialogView> = lazy {
        PrivacyDialogView(this)
            .apply {
                setActivity(this@SplashActivity)
                setUserAgreeClick(UserAgreeClick(this@SplashActivity))
                setUserDisAgreeClick(UserDisAgreeClick(this@SplashActivity))
            }
    }

    fun removeAgreementView() {
        // indexOfChild returns -1 when the view is not attached, so removal happens only if it was
        // added.
        if (mViewBinding.container.indexOfChild(agreementView.value) >= 0) {
            mViewBinding.container.removeView(agreementView.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mViewBinding.rootView)

        // Show the agreement view until the user has accepted the policy
        if (!IntroducePrefs.prefs.getBoolean("IS_USER_AGREE_POLICY", false)) {
            mViewBinding.container.addView(
                agreementView.value,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                ).apply {
                    // Pinning all four edges to the parent with MATCH_CONSTRAINT makes the dialog
                    // cover the whole container.
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                },
            )
        } else {
            lifecycleScope.launch { proceed() }
        }
    }

    /**
     * Launches MainActivity with a fade transition and finishes, so back does not return to the
     * splash.
     */
    suspend fun proceed() {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        // Passes on the data URI the splash was launched with, if any.
        intent.data = this@SplashActivity.intent?.data
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun onDestroy() {
        removeAgreementView()
        super.onDestroy()
    }

}

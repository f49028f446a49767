/*
 * Asks PayPush for the pay status and posts it with a result code. A non-negative status is posted
 * as SUC and also stored in MainViewModel.lastStatus, a negative one is posted as FAIL, and a
 * thrown exception posts EXCEPTION with 0xff (255).
 */
package app.gallery

import app.network.ResultCode
import com.elrelin.photo.enhanceimage.viewmodel.MainViewModel
import com.tools.pay.PayPush

class PayStatusChecker(private val viewModel: MainViewModel) {

    suspend fun check() = try {
        val status = PayPush.checkPayStatus()
        if (status >= 0) {
            MainViewModel.lastStatus = status
            viewModel.payStatus.postValue(ResultCode.SUC to status)
        } else {
            viewModel.payStatus.postValue(ResultCode.FAIL to status)
        }
    } catch (e: Exception) {
        viewModel.payStatus.postValue(ResultCode.EXCEPTION to 0xff)
    }
}

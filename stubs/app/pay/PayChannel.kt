/*
 * Stand-in for the payment step of the Alipay SDK (PayTask.payV2 with the order string) and of
 * WeChat Pay (IWXAPI.sendReq with a PayReq, answered through WXPayEntryActivity): a billing channel
 * is not rebuilt here, so every order comes back unpaid. WeChat Pay asks the real WeChat SDK
 * whether WeChat is installed (it is not, here); Alipay answers "not installed".
 */
package app.pay

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import app.subscription.OrderResult

object PayChannel {
    private var nextAnswer: ((OrderResult) -> Int)? = null

    /** Only a test calls this: the next order is answered by [answer] (0 = paid). */
    @VisibleForTesting
    @JvmStatic
    fun answerNextOrderForTest(answer: (OrderResult) -> Int) {
        nextAnswer = answer
    }

    /** 0 paid, -2 cancelled by the user, -10 payment app not installed, -1 failed. */
    fun pay(activity: FragmentActivity, order: OrderResult, payType: Int): Int {
        nextAnswer?.let {
            nextAnswer = null
            return it(order)
        }
        Log.d("PayChannel", "order ${order.orderId} (payType $payType) not paid: no payment channel here")
        return if (payType == 2 && OrderService.wxApi.isWXAppInstalled) -1 else -10
    }
}

package payment.ui

import androidx.lifecycle.v_2

internal class PriceLiveDataFactory : Function0<v_2<Any?>> {
    /**
     * Returns a new instance on every call. Used through lazy, so one per view model.
     */
    override fun invoke(): v_2<Any?> = v_2()
}

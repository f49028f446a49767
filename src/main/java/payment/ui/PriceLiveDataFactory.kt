/*
 * Supplier that returns a fresh MutableLiveData with no value set.
 */
package payment.ui

import androidx.lifecycle.MutableLiveData

internal class PriceLiveDataFactory : Function0<MutableLiveData<Any?>> {
    override fun invoke(): MutableLiveData<Any?> = MutableLiveData()
}

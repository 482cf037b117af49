/*
 * Sets the view model's isEmailLogin flag on each emitted value, true only when it equals
 * AuthSettings.EMAIL.
 */
package app.coin.purchase

import app.auth.AuthSettings
import com.galritec.ui.coin.PurchaseCoinViewModel
import kotlinx.coroutines.flow.FlowCollector

class EmailLoginStateCollector<T>(
    private val viewModel: PurchaseCoinViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel.isEmailLogin = value == AuthSettings.EMAIL
    }
}

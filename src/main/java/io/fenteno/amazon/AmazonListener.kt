/*
 * Receives Amazon in-app purchasing callbacks and passes each one, unchanged, to an optional
 * delegate of the same class. start registers this instance with PurchasingService using
 * PLYManager.context. While listener is null, every callback is dropped.
 */
package io.fenteno.amazon

import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse

import io.fenteno.managers.PLYManager

class AmazonListener: PurchasingListener {

    /**
     * Delegate that gets each forwarded response; null means responses are silently ignored.
     */
    internal var listener: AmazonListener? = null

    override fun onProductDataResponse(productDataResponse: ProductDataResponse?) {
        listener?.onProductDataResponse(productDataResponse)
    }

    override fun onPurchaseResponse(purchaseResponse: PurchaseResponse?) {
        listener?.onPurchaseResponse(purchaseResponse)
    }

    override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse?) {
        listener?.onPurchaseUpdatesResponse(purchaseUpdatesResponse)
    }

    override fun onUserDataResponse(userDataResponse: UserDataResponse?) {
        listener?.onUserDataResponse(userDataResponse)
    }

    /**
     * Callbacks reach this instance only after this registration; PLYManager.context is read at
     * call time.
     */
    internal fun start() {
        PurchasingService.registerListener(PLYManager.context, this)
    }
}

/*
 * Connects the shared Store contract to the Amazon Appstore purchasing service: it detects whether
 * that store is usable, reads the user, fetches product data, and runs purchases, restores and
 * background syncs. Amazon answers through callbacks on the single AmazonListener built in
 * connect. Before sending each PurchasingService request, an operation passes setListener a
 * handler for that request, and the handler later passes null. Receipts become PLYPurchaseReceipt
 * objects and go to validator. Each receipt carries the user id, the marketplace and the
 * sku-to-price catalog saved from earlier user-data and product-data responses.
 */
package io.fenteno.amazon

import android.app.Activity
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse
import io.fenteno.billing.Store
import io.fenteno.common.isFireTv
import io.fenteno.ext.DistributionType
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.State
import io.fenteno.ext.StoreProduct
import io.fenteno.ext.StoreType
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYProductsManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct
import io.fenteno.models.PLYPurchaseReceipt
import io.fenteno.models.ProductCatalog
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * Shared state is filled only by callbacks. The user id and country come from user-data responses,
 * and the catalog comes from product-data responses, so receipts built before those arrive use
 * whatever has been stored so far.
 */
class AmazonStore : Store() {

    override var type: StoreType = StoreType.AMAZON_APP_STORE
    override var promoCodeUrl: String? = null
        private set

    private lateinit var amazonListener: AmazonListener

    /**
     * Written only by checkAvailability, so isReady stays false until that suspend call has run.
     */
    private var isAvailable = false

    private var userId: String? = null
    private var userCountry: String? = null
    /**
     * Maps each Amazon sku to its price string as returned by getProductData, and is copied into
     * every receipt as a ProductCatalog list.
     */
    private val catalog = HashMap<String, String>()

    override val versionCode: String = "30100"

    private val tag = "[AmazonStore]"

    override suspend fun checkAvailability(): Boolean {
        // True on a Fire TV device, in sandbox mode, or when the installer package name starts
        // with "com.amazon". A null installer name counts as false through the elvis operator.
        isAvailable = PLYManager.context.isFireTv() || PurchasingService.IS_SANDBOX_MODE || (PLYManager.context.packageManager.getInstallerPackageName(PLYManager.context.packageName)?.startsWith("com.amazon") ?: false)
        return isAvailable
    }

    override val isReady get() = isAvailable

    /**
     * The callback reports success at once. The user data requested by getUserDetails arrives
     * later, so userId and userCountry may still be null just after connecting.
     */
    override fun connect(callback: ((Boolean?, PLYError?) -> Unit)?) {
        // amazonListener is lateinit and every other operation calls setListener on it, so connect
        // must run first or those calls throw UninitializedPropertyAccessException.
        amazonListener = AmazonListener().apply {
            start()
        }

        getUserDetails()

        callback?.invoke(true, null)
    }

    override fun disconnect() {
    }

    override fun cancel(activity: Activity, plan: PLYPlan?) {
    }

    /**
     * Reports the receipt to Amazon as fulfilled, using the receipt's purchaseToken as the Amazon
     * receipt id.
     */
    override fun consume(purchaseReceipt: PLYPurchaseReceipt) {
        PurchasingService.notifyFulfillment(purchaseReceipt.purchaseToken, FulfillmentResult.FULFILLED)
    }

    override fun purchase(activity: Activity, plan: PLYPlan, product: PLYProduct) {
        super.purchase(activity, plan, product)

        // This handler passes null to setListener on its first purchase response, so it only
        // handles the outcome of this one purchase.
        amazonListener.setListener(object : AmazonListener() {

            override fun onPurchaseResponse(response: PurchaseResponse?) {
                amazonListener.setListener(null)
                val requestStatus = response?.requestStatus

                when {
                    // A missing response or a missing status is reported as an unknown purchase
                    // failure.
                    requestStatus == null -> {
                        updateState(State.PurchaseFailed.apply { error = PLYError.Unknown() })
                    }
                    requestStatus == PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                        // Purchase Transaction is Successful. And the customer is entitled.

                        // Reads the resulting receipt and provides fulfillment.
                        val receipt = response.receipt
                        if (receipt == null) {
                            updateState(State.PurchaseFailed.apply { error = PLYError.AbsentReceipt })
                            return
                        }

                        // The product id prefers the plan's store id over the receipt sku. The
                        // country prefers the marketplace in this response over the cached
                        // userCountry.
                        val purchaseReceipt = PLYPurchaseReceipt(
                            productId = plan.store_product_id ?: receipt.sku,
                            purchaseToken = receipt.receiptId,
                            isAcknowledged = true,
                            isClientSide = PurchasingService.IS_SANDBOX_MODE,
                            accountId = userId,
                            countryCode = response.userData?.marketplace ?: userCountry,
                            availableCatalog = catalog
                                .map { ProductCatalog(it.key, it.value) },
                            fromUserAction = true
                        )

                        val productId = plan.store_product_id ?: receipt.sku
                        purchasedFromStore(productId)

                        // Only one receipt comes from a direct purchase, so it is validated with
                        // synchronize set to true straight away.
                        validator.validate(
                            receipt = purchaseReceipt,
                            restore = false,
                            synchronize = true
                        )

                    }
                    // Amazon's generic FAILED status is surfaced to callers as a payment
                    // cancellation.
                    requestStatus == PurchaseResponse.RequestStatus.FAILED -> {
                        // Process failed purchase.
                        updateState(State.PurchaseFailed.apply { error = PLYError.PaymentCancelled })
                    }
                    requestStatus == PurchaseResponse.RequestStatus.INVALID_SKU -> {
                        // Reject entitlements for the unavailable sku.
                        updateState(State.PurchaseFailed.apply { error = PLYError.StoreProductNotAvailable })
                    }
                    // The purchase moves on to a restore, passing the current plan's product id.
                    // processReceipt then sends InAppRestored rather than RestoreSucceeded for the
                    // receipt whose sku matches it.
                    requestStatus == PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> {
                        updateState(State.AlreadyPurchased)
                        val productId = currentPurchase?.plan?.store_product_id
                        restorePurchases(productId)
                    }
                    requestStatus == PurchaseResponse.RequestStatus.NOT_SUPPORTED -> {
                        updateState(State.NotAvailable)
                    }
                }
            }

            // When the user is still unknown, the purchase request is delayed until user data
            // arrives. This handler stores the id and then sends the purchase. If userId is
            // already set, it sends nothing.
            override fun onUserDataResponse(userDataResponse: UserDataResponse?) {
                super.onUserDataResponse(userDataResponse)

                if (userId == null) {
                    userId = userDataResponse?.userData?.userId

                    PurchasingService.purchase(plan.store_product_id)
                }
            }
        })

        PLYManager.newEvent(PLYEvent.InAppPurchasing(plan.vendorId))
        // The branch matches the handler above: with no cached user, getUserData runs first and
        // its response triggers the purchase. Otherwise the purchase is sent at once.
        if (userId == null) {
            PurchasingService.getUserData()
        } else {
            PurchasingService.purchase(plan.store_product_id)
        }

    }

    /**
     * A null response or any status other than SUCCESSFUL sends a RestoreFailed event with
     * AbsentReceipt, sets a restoration-failed state and passes null to setListener. Successful
     * pages go to processReceipt.
     */
    override fun restorePurchases(triedToPurchaseProductId: String?) {
        amazonListener.setListener(object : AmazonListener() {
            override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse?) {
                val requestStatus = purchaseUpdatesResponse?.requestStatus

                if (purchaseUpdatesResponse == null || requestStatus != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
                    PLYManager.newEvent(PLYEvent.RestoreFailed(PLYError.AbsentReceipt, null))
                    updateState(State.RestorationFailed.apply { error = PLYError.AbsentReceipt })
                    amazonListener.setListener(null)
                } else {
                    processReceipt(purchaseUpdatesResponse, triedToPurchaseProductId)
                }
            }
        })

        // Passing true asks Amazon for the full purchase history rather than only the changes
        // since the last request.
        PurchasingService.getPurchaseUpdates(true)
    }

    /**
     * Runs in a coroutine and joins each validation before starting the next, so the receipts on a
     * page are validated one at a time, in order. A page with more to follow requests the next
     * page while the handler stays installed, so the same code runs again for every page.
     */
    private fun processReceipt(purchaseUpdatesResponse: PurchaseUpdatesResponse, triedToPurchaseProductId: String?) = launch {

        var validReceiptsCount = 0

        purchaseUpdatesResponse.receipts?.let { receipts ->
            receipts.forEachIndexed { index, receipt ->
                if (receipt.isCanceled) {
                    PLYLogger.d("$tag Receipt found but was cancelled so we skip it. $receipt ")
                    return@forEachIndexed
                }

                // Cancelled receipts are skipped and not counted. The count covers only the
                // receipts in this response.
                validReceiptsCount++

                PLYLogger.d("$tag Receipt to restore $receipt")

                // A receipt for the product the user just tried to buy is reported as
                // InAppRestored. Every other receipt is reported as RestoreSucceeded.
                if (triedToPurchaseProductId == receipt.sku) {
                    PLYManager.newEvent(
                        PLYEvent.InAppRestored(
                            vendorId = PLYProductsManager.getPlanFromStoreProductId(
                                receipt.sku
                            )?.vendorId
                        )
                    )
                } else {
                    PLYManager.newEvent(
                        PLYEvent.RestoreSucceeded(
                            vendorId = PLYProductsManager.getPlanFromStoreProductId(
                                receipt.sku
                            )?.vendorId
                        )
                    )
                }

                val purchaseReceipt = PLYPurchaseReceipt(
                    productId = receipt.sku,
                    purchaseToken = receipt.receiptId,
                    isAcknowledged = true,
                    isClientSide = PurchasingService.IS_SANDBOX_MODE,
                    accountId = purchaseUpdatesResponse.userData?.userId ?: userId,
                    countryCode = purchaseUpdatesResponse.userData?.marketplace ?: userCountry,
                    availableCatalog = catalog
                        .map { ProductCatalog(it.key, it.value) },
                    fromUserAction = true
                )

                // Only the last receipt of the last page asks for a sync. For example, with 3
                // receipts and hasMore false, only index 2 passes true. With hasMore true, no
                // receipt on the page passes true.
                val job = validator.validate(
                    receipt = purchaseReceipt,
                    restore = true,
                    synchronize = receipts.lastIndex == index && !purchaseUpdatesResponse.hasMore()
                )
                job.join()

            }
        }

        if (purchaseUpdatesResponse.hasMore()) {
            PLYLogger.internalLog("$tag Calling again purchases")
            // Passing false continues from the previous page instead of restarting from the
            // beginning.
            PurchasingService.getPurchaseUpdates(false)
        } else {
            PLYLogger.internalLog("$tag Restore ended")
            amazonListener.setListener(null)
        }

        // This check runs on each page, after the next page has been requested. A page holding
        // only cancelled receipts, or no receipts at all, reports RestorationNoProducts.
        if(validReceiptsCount == 0) {
            PLYManager.newEvent(PLYEvent.RestoreFailed(PLYError.NoProductsToRestore, null))
            updateState(State.RestorationNoProducts)
        }

    }

    override fun storeCountry(): String? {
        return userCountry
    }

    /**
     * A background refresh that asks Amazon only for changes since the last request. It pages
     * through the results like a restore but sends no restore events, and it marks receipts as not
     * coming from a user action.
     */
    override fun synchronizePurchases() {
        amazonListener.setListener(object : AmazonListener() {
            override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse?) {
                // The next page is requested before this page's receipts are processed. With no
                // more pages, or a null response, the handler passes null to setListener.
                if (purchaseUpdatesResponse != null && purchaseUpdatesResponse.hasMore())
                    PurchasingService.getPurchaseUpdates(false)
                else
                    amazonListener.setListener(null)

                // A coroutine is launched for each page. Within a page, each synchronize job is
                // joined before the next receipt is handled.
                launch {
                    purchaseUpdatesResponse?.receipts?.forEach { receipt ->
                        if (receipt.isCanceled) {
                            return@forEach
                        }

                        val purchaseReceipt = PLYPurchaseReceipt(
                            productId = receipt.sku,
                            purchaseToken = receipt.receiptId,
                            isAcknowledged = true,
                            accountId = userId,
                            countryCode = purchaseUpdatesResponse.userData?.marketplace
                                ?: userCountry,
                            isClientSide = PurchasingService.IS_SANDBOX_MODE,
                            availableCatalog = catalog
                                .map { ProductCatalog(it.key, it.value) },
                            fromUserAction = false
                        )


                        // A receipt is synced only when a stored product has a plan with the same
                        // store id. Receipts for unknown skus are skipped without any event.
                        PLYManager.storage.products.firstOrNull { product -> product.plans.any { plan -> plan.store_product_id == receipt.sku } }
                            ?.let {
                                val job = validator.synchronize(purchaseReceipt, it)
                                job.join()
                            }
                    }
                }
            }
        })

        PurchasingService.getPurchaseUpdates(false)
    }

    override suspend fun getSkuDetails(type: DistributionType, plans: List<PLYPlan>): Collection<StoreProduct> {
        // withTimeout throws TimeoutCancellationException if Amazon has not answered within 10000
        // ms, and that exception cancels the suspended continuation.
        return withTimeout(10000) { suspendCancellableCoroutine { continuation ->

            // Get product data from the Amazon Appstore.
            if (continuation.isActive) {
                amazonListener.setListener(object : AmazonListener() {
                    override fun onProductDataResponse(productDataResponse: ProductDataResponse?) {
                        // Only the first product's type is checked. For example, a
                        // RENEWING_SUBSCRIPTION request that gets a response starting with a
                        // CONSUMABLE item returns here and keeps the handler installed for a later
                        // response. An empty response has a null type and is accepted.
                        val firstItemType = productDataResponse?.productData?.values?.firstOrNull()?.productType
                        if ((firstItemType == ProductType.CONSUMABLE && type != DistributionType.CONSUMABLE) ||
                            (firstItemType == ProductType.SUBSCRIPTION && type != DistributionType.RENEWING_SUBSCRIPTION) ||
                            (firstItemType == ProductType.ENTITLED && type != DistributionType.NON_CONSUMABLE)
                        ) {
                            return
                        }

                        amazonListener.setListener(null)

                        val listOfProducts = ArrayList<StoreProduct>()

                        productDataResponse?.productData?.values?.let {
                            it.forEach { product ->
                                catalog[product.sku] = product.price
                                listOfProducts.add(
                                    AmazonProduct.fromProduct(
                                        product,
                                        plans.firstOrNull { it.store_product_id == product.sku }
                                    )
                                )
                            }
                        }
                        continuation.resume(listOfProducts)
                    }

                    // User data that arrives while product data is still pending only sets userId.
                    // userCountry is left as it is.
                    override fun onUserDataResponse(userDataResponse: UserDataResponse?) {
                        super.onUserDataResponse(userDataResponse)
                        userId = userDataResponse?.userData?.userId
                    }
                })

                // Retrieves the userID and marketplace information.
                if (userId == null) {
                    PurchasingService.getUserData()
                }

                val skuList = ArrayList<String>()

                plans.forEach {
                    it.store_product_id?.let { sku ->
                        skuList.add(sku)
                    }
                }

                // No plans means no request, so the call returns an empty list without waiting for
                // Amazon. Plans whose store_product_id is null are left out of skuList.
                if (plans.isEmpty()) {
                    continuation.resume(emptyList())
                    return@suspendCancellableCoroutine
                } else {
                    PLYLogger.d("$tag Fetching store products: $skuList")
                    PurchasingService.getProductData(skuList.toHashSet())
                }
            }

        } }
    }

    /**
     * Stores both the user id and the marketplace. When the response or its user data is null,
     * both are set to null.
     */
    private fun getUserDetails() {
        amazonListener.setListener(object : AmazonListener() {
            override fun onUserDataResponse(userDataResponse: UserDataResponse?) {
                super.onUserDataResponse(userDataResponse)

                userId = userDataResponse?.userData?.userId
                userCountry = userDataResponse?.userData?.marketplace
            }
        })

        PurchasingService.getUserData()
    }
}

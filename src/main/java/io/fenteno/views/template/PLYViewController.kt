/*
 * Keeps the state of the presentation on screen and turns paywall actions into calls on registered
 * listeners. Presentations are stored by id in `presentations`, and `currentPresentationId` picks
 * the one that the forwarding methods act on (focus, labels, dimensions, selection, state
 * restore). Until that id is set, those methods do nothing. Actions enter through processAction,
 * which hands them to paywallActionHandler when one is set. continueAction runs only when there is
 * no handler or when the handler's callback passes true. Listeners form a stack in registration
 * order: most events reach only the newest one, while hideProgress and close(all = true) reach
 * every listener.
 */
package io.fenteno.views.template

import android.net.Uri
import androidx.fragment.app.Fragment
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationInfo
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.views.template.containers.ContainerView
import io.fenteno.views.template.models.Component
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PLYViewController {

    var callbackResultHandler :  ((result: PLYProductViewResult, plan: PLYPlan?) -> Unit)? = null
    var defaultCallbackResultHandler :  ((result: PLYProductViewResult, plan: PLYPlan?) -> Unit)? = null
    var purchaseResult : PLYProductViewResult? = null
    var planToBuy : PLYPlan? = null

    var paywallActionHandler : ((PLYPresentationInfo, PLYPresentationAction, PLYPresentationActionParameters, ((Boolean) -> Unit)?) -> Unit)? = null
    var callbackPaywallLoaded: ((Boolean) -> Unit)? = null

    /**
     * getCurrent checks isInitialized before reading this, so using the controller before a
     * presentation is chosen returns null instead of throwing.
     */
    lateinit var currentPresentationId: String
    val presentations = LinkedHashMap<String, PresentationProperties>()
    internal val listeners: MutableList<Listener> = mutableListOf()

    /**
     * Holds the view that triggered the pending action and the state to put back afterwards;
     * resetToNormalState uses it once and then clears it.
     */
    var viewWithAction: Pair<FentenoView<*>, ComponentState>? = null


    suspend fun restoreState() {
        getCurrent()?.let {
            it.restoreState()
        }
    }

    fun getCurrent(): PresentationProperties? {
        return if (::currentPresentationId.isInitialized) {
            presentations[currentPresentationId]
        } else {
            null
        }
    }

    fun setupFocus() {
        getCurrent()?.setupFocus()
    }

    suspend fun applyDimensionsConstraints() {
        // The current presentation's constraint work runs on the Default background dispatcher,
        // and the caller suspends until it finishes.
        withContext(Dispatchers.Default) {
            getCurrent()?.applyDimensionsConstraints()
        }
    }

    fun updateAllLabels() {
        getCurrent()?.containers?.forEach { it.updateLabels() }
    }

    fun resetToNormalState() {
        viewWithAction?.let {
            // The view is first forced to normal and only then given its saved state back, so it
            // always leaves the action state even when the saved state is also normal.
            it.first.updateState(ComponentState.normal)
            it.first.updateState(it.second)
            viewWithAction = null
        } ?: run {
            // If we don't have a viewWithAction, we reset all containers
            getCurrent()?.containers?.forEach { it.updateState(ComponentState.normal) }
        }
    }

    internal fun getPlanToPurchase(planVendorId: String?) : PLYPlan? {
        // An explicit vendor id wins; otherwise the plan selected in the current presentation is
        // used.
        val selectedPlanId = planVendorId ?: getCurrent()?.selectedPlanId

        // Searches the plans of every stored product in order and takes the first with a matching
        // vendor id. On a match it records the plan as selected and emits PurchaseTapped. With no
        // match it shows ProductNotFound on the newest listener and returns null.
        return PLYManager.storage.products
            .flatMap { it.plans }
            .firstOrNull { it.vendorId == selectedPlanId }
            ?.also {
                PLYEvent.selectedPlan = it.vendorId
                PLYManager.newEvent(PLYEvent.PurchaseTapped)
            } ?: run {
                listeners.lastOrNull()?.onDisplayError(
                    PLYAlertMessage.InAppError(PLYError.ProductNotFound)
                )

                null
            }
    }

    /**
     * With all = true every listener closes, newest first, so a stacked presentation closes before
     * the ones beneath it; otherwise only the newest closes.
     */
    fun close(all:Boolean = false) {
        if (all) {
            listeners.reversed().forEach {
                it.onClose()
            }
        } else {
            listeners.lastOrNull()?.onClose()
        }
    }

    /**
     * Runs the built-in behaviour for an action; actions not listed here are ignored.
     */
    internal fun continueAction(action: PLYPresentationAction, parameters: PLYPresentationActionParameters) {
        when (action) {
            PLYPresentationAction.CLOSE -> {
                close()
            }
            PLYPresentationAction.LOGIN -> {
                // LOGIN only refreshes when the SDK has left anonymous mode; otherwise it just
                // logs.
                if (Fenteno.isAnonymous) {
                    PLYLogger.e("Your loginTappedHandler returned that you loggedIn your user but Fenteno is still in anonymous mode. Make sure you called `Fenteno.userLogin()` before calling back the handler.")
                } else {
                    listeners.lastOrNull()?.onRefresh()
                }
            }
            PLYPresentationAction.NAVIGATE -> {
                navigate(parameters.title, parameters.url)
            }
            PLYPresentationAction.PURCHASE -> {
                // A purchase needs both a plan and a running mode that can validate transactions.
                // Otherwise it logs and resets the pressed view, so the button does not stay in
                // its action state.
                if (parameters.plan != null && Fenteno.runningMode.checkCanValidateTransaction()) {
                    listeners.lastOrNull()?.onPurchase(parameters.plan)
                } else {
                    PLYLogger.e("You are currently in ${Fenteno.runningMode.name} mode that doesn't handle transactions and you don't listen to purchase action using the purchase interceptor.\nYou should do one of the following:\n- use the interceptor and handle the purchase actions\n- set Fenteno to handle transactions using one of the following mode: transactionOnly or full")
                    resetToNormalState()
                }
            }
            PLYPresentationAction.RESTORE -> {
                if (Fenteno.runningMode.checkCanValidateTransaction()) {
                    listeners.lastOrNull()?.onRestore()
                } else {
                    resetToNormalState()
                }
            }
            PLYPresentationAction.OPEN_PRESENTATION -> {
                openPresentation(parameters.presentation)
            }
            PLYPresentationAction.PROMO_CODE -> {
                listeners.lastOrNull()?.onOpenPromoCode()
            }
            else -> {}
        }

    }

    /**
     * The interceptor receives the host activity of the newest fragment listener, the store
     * content id and the current presentation's vendor id, plus a callback. Passing false skips
     * the built-in behaviour and hides progress on every listener. For PURCHASE in a mode that can
     * validate transactions, it also records PurchaseCancelledByApp.
     */
    fun processAction(action: PLYPresentationAction, parameters: PLYPresentationActionParameters) {
        paywallActionHandler?.let {
            val activity = getCurrentFragment()?.activity
            val presentationVendorId = getCurrent()?.presentation?.vendorId
            it(PLYPresentationInfo(activity, PLYStoreManager.contentId, presentationVendorId), action, parameters) { shouldProcessAction ->
                if (shouldProcessAction) {
                    PLYLogger.i("Executing action ${action.value} as it wasn't handled by interceptor.")
                    continueAction(action, parameters)
                } else {
                    if (action == PLYPresentationAction.PURCHASE && Fenteno.runningMode.checkCanValidateTransaction(displayError = false)) {
                        PLYManager.newEvent(PLYEvent.PurchaseCancelledByApp(parameters.plan?.vendorId))
                    }
                    PLYLogger.i("Interceptor executed action ${action.value}. Skipping SDK execution.")
                    hideProgress()
                }
            }
            // This log is written after the handler is invoked, so a handler that calls back at
            // once logs its outcome before this line.
            PLYLogger.i("Passing action ${action.value} to interceptor")
        } ?: run {
            PLYLogger.d("Executing action ${action.value} as no interceptor was declared.")
            continueAction(action, parameters)
        }
    }

    internal fun hideProgress() {
        listeners.forEach { it.hideProgress() }
    }

    fun addContainer(containerView: ContainerView<*>) {
        getCurrent()?.addContainer(containerView)
    }

    suspend fun applySelectedForPlan(component: Component?, planVendorId: String?, reset: Boolean = false) {
        // Plan selection runs on the Main dispatcher, while presentation selection below runs on
        // Default; a null vendor id does nothing.
        withContext(Dispatchers.Main) {
            planVendorId?.let {
                getCurrent()?.applySelectedForPlan(component, planVendorId, reset)
            }
        }
    }

    suspend fun applySelectedForPresentation(component: Component?, presentationVendorId: String?, reset: Boolean = false) {
        withContext(Dispatchers.Default) {
            presentationVendorId?.let {
                getCurrent()?.applySelectedForPresentation(component, presentationVendorId, reset)
            }
        }
    }

    fun navigate(title: String?, url: Uri?) {
        if (url?.toString()?.contains("http") == true) {
            listeners.lastOrNull()?.onOpenWebView(title, url?.toString())
        } else {
            url?.let {
                listeners.lastOrNull()?.onOpenExternalDeepLink(it.toString())
            }
        }
    }

    fun onContainersLoaded() {
        listeners.lastOrNull()?.onContainersLoaded()
    }

    fun getCurrentFragment(): Fragment? {
        // Only listeners that are Fragments count; the last one registered is returned.
        return listeners.filterIsInstance<Fragment>().lastOrNull()
    }

    fun openPresentation(id: String?) {
        // Falls back to the presentation selected in the current one; if both ids are null, no
        // event is sent and no listener is called.
        val vendorId = id ?: getCurrent()?.selectedPresentationId
        vendorId?.let {
            PLYManager.newEvent(PLYEvent.PresentationOpened(it))
            listeners.lastOrNull()?.onOpenPresentation(it)
        }
    }

    fun addListener(listener: Listener) {
        // Duplicates are ignored so no listener gets an event twice, and the first registration
        // fixes its place in the stack.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Callbacks the controller uses to ask the host screen to act; restoreState is declared here
     * but not called by this object.
     */
    interface Listener {
        fun hideProgress()
        fun onClose()
        fun onPurchase(plan: PLYPlan?)
        fun onRestore()
        fun restoreState()
        fun onOpenWebView(title: String?, url: String?)
        fun onOpenExternalDeepLink(url: String)
        fun onRefresh()
        fun onDisplayError(alertMessage: PLYAlertMessage)
        fun onOpenPresentation(id: String)
        fun onContainersLoaded()
        fun onOpenPromoCode()
    }
}

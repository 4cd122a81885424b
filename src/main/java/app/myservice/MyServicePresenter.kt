/*
 * Drives the my-service settings screen: it keeps the user's ordered service selection and a map
 * of available services by id, and decides what leaving the screen does. `observe` reads the
 * edit-mode argument, then joins the repository, service source, fallback source and cache source
 * through one mediator. `ServiceDataCallback` instances fill `servicesById` and `selectedServices`
 * as data arrives. `checkOrderChanged` compares the adapter's current order with that selection,
 * so it only reflects real changes after those callbacks have run.
 */
package app.myservice

import agreement.CardViewModel
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import app.agreement.ObserverWrapper
import app.agreement.ServicePresenter
import app.biometric.ApiService
import app.core.AppDependencies
import app.eleinvoice.DialogActions
import app.event.ResourceUtils
import app.listeners.DialogConfig
import app.click.ClickDispatcher
import app.util.callback.ActionLambda
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import gov.alvavo.card.api.entity.service.MyServiceInfo
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.service.data.ServiceArea

class MyServicePresenter(
    owner: MyServiceSettingActivity,
    val activity: MyServiceSettingActivity,
    val navigator: ApiService,
    val dependencies: AppDependencies,
    prefs: SharedPreferences
) : ServicePresenter(activity, owner, navigator, dependencies, prefs) {

    var ready = false
    /**
     * This is true only when the edit-mode argument was set, and it decides whether an unchanged
     * exit finishes the activity or only updates the setting state.
     */
    var editing = false
    /**
     * `ServiceDataCallback` clears and refills this list, then trims it to ids present in
     * `servicesById`.
     */
    val selectedServices = arrayListOf<MyServiceInfo>()
    val pendingServices = arrayListOf<TPServiceInfo>()
    /**
     * These getters return the same list instance, not copies, so changes through any of them are
     * shared.
     */
    val savedServices get() = selectedServices
    val myServices get() = selectedServices
    val exitOnCancel get() = editing
    val apiService get() = navigator
    val serviceMap get() = servicesById

    override fun showServiceArea(serviceInfo: TPServiceInfo, area: ServiceArea, category: String?) {
        // The synthetic entry with type "native" and ref "addService" is handled locally: it logs
        // and records canGoBack true instead of opening a service area.
        if (serviceInfo.type == "native" && serviceInfo.ref == "addService") {
            ResourceUtils.updateSettingState(this.activity, canGoBack = true)
            this.activity.logEvent("newservice_myservice_add", null)
        } else {
            super.showServiceArea(serviceInfo, area, category)
        }
    }

    override fun observe(owner: LifecycleOwner) {
        super.observe(owner)
        val activity = this.activity
        activity.hideLoading()
        // Missing arguments or a missing key both count as false.
        val editMode = activity.arguments?.getBoolean(
            "editMode",
            false
        ) ?: false
        if (editMode) {
            editing = true
            activity.logEvent("newservice_editingservice_view", null)
            activity.editing = editMode
            activity.selectable = true
            activity.editModeSubject.onNext(editMode)
        } else {
            activity.logEvent("newservice_myservice_view", null)
        }

        // The ref is shared by the fallback-source handler and the mediator's observer, so both
        // work on the same list.
        val categoriesList = kotlin.jvm.internal.Ref.ObjectRef<ArrayList<TPServiceInfo>>()
        categoriesList.element = arrayListOf()

        val mediator = CardViewModel()

        // Kinds 0, 1 and 2 of `ServiceDataCallback` handle the user, the service map and the saved
        // service list respectively.
        mediator.addSource(
            dependencies.repository,
            ObserverWrapper(
                19,
                ServiceDataCallback(
                    mediator = mediator,
                    owner = this,
                    kind = 0
                )
            )
        )

        mediator.addSource(
            dependencies.serviceSource.value,
            ObserverWrapper(
                19,
                ServiceDataCallback(mediator, this, 1)
            )
        )

        mediator.addSource(
            dependencies.cdnFallbackSource.value,
            ObserverWrapper(
                19,
                ActionLambda(
                    mediator,
                    27,
                    categoriesList
                )
            )
        )

        mediator.addSource(
            dependencies.cdnCacheSource.value,
            ObserverWrapper(
                19,
                ServiceDataCallback(
                    mediator,
                    this,
                    2
                )
            )
        )

        // The mediator's observer is tied to the lifecycle owner passed in, so it stops when that
        // owner is destroyed.
        mediator.observe(
            owner,
            ObserverWrapper(
                19,
                ActionLambda(
                    this,
                    26,
                    categoriesList
                )
            )
        )
    }

    fun checkOrderChanged(services: ArrayList<TPServiceInfo>) {
        // Priorities count down from the list size; for example, [a, b, c] gives (a,3), (b,2),
        // (c,1).
        val modifiedServices = services.mapIndexed { index, item ->
            MyServiceInfo(item.id, services.size - index)
        }
        // The comparison is element by element and in order, using MyServiceInfo's equals, so a
        // reordering alone counts as a change.
        if (selectedServices == modifiedServices) {
            val activity = this.activity
            if (!editing) {
                ResourceUtils.updateSettingState(activity, canGoBack = false)
            } else {
                activity.finish()
            }
        } else {
            val activity = this.activity
            // When the order changed, the user is asked to confirm; the positive action goes to a
            // ClickDispatcher built with this presenter and kind 19.
            activity.showDialog(
                DialogConfig(
                    activity.getString(2131953563),
                    activity.getString(2131953092),
                    0,
                    activity.getString(2131951944),
                    activity.getString(2131951835),
                    ClickDispatcher(this, 19, activity),
                    DialogActions(17)
                )
            )
        }
    }
    /**
     * This delegates to the inherited openVoip.
     */
    fun onRecordAudioGranted() = openVoip()
    fun loadServices() = onRecordAudioGranted()
    /**
     * The list is copied into an ArrayList so that the overload above can take any List.
     */
    fun checkOrderChanged(services: List<TPServiceInfo>) = checkOrderChanged(ArrayList(services))
    fun changeStateTo(info: TPServiceInfo): Pair<List<TPServiceInfo>, Boolean> {
        val list = ArrayList(activity.adapter.getServicesWithoutAddButton())
        // The adapter's list is copied first, so only the copy loses `info`; the Boolean reports
        // whether an equal element was found and its first occurrence removed.
        return Pair(list, list.remove(info))
    }
}

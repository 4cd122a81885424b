/*
 * Keeps the service agreement catalogue and the user's own agreements in memory and refills both
 * from the repository's live data. It answers lookups on whether a service can still be agreed to.
 * observe wires two list handlers that share two flags crosswise, and it must run before lookups
 * see any data. Both lookups return a Pair whose Boolean is true only when the service exists and
 * the user holds no agreement for it.
 */
package app.agreement

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import bus.RxBus
import app.core.AppDependencies
import app.event.CheckedChangeListener
import app.callbacks.MultiTaskHandler
import logging.Logger
import app.biometric.ApiService
import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Objects
import kotlin.jvm.internal.Ref

abstract class AgreementViewModel(
    private val repository: AppDependencies,
    private val preferences: ApiService
) : BaseActivityPresenter() {
    /** The card details' view of the app's live data hands on the app's dependencies. */
    constructor(model: viewmodel.AppViewModel, preferences: ApiService) : this(model.dependencies, preferences)
    val serviceAgreements = ArrayList<ServiceAgreementData>()
    val myAgreements = ArrayList<MyAgreementData>()
    /**
     * BehaviorSubject replays the latest value to each new subscriber.
     */
    val resultSubject = BehaviorSubject.create<Boolean>()

    override fun observe(lifecycleOwner: LifecycleOwner) {
        // Each handler sets one flag and emits the other, so resultSubject gets true only after
        // both lists have delivered at least once. For example, if the service list arrives first
        // it emits false, and when the user's list arrives it emits true.
        val cardLoaded = Ref.BooleanRef()
        val locationLoaded = Ref.BooleanRef()
        repository.serviceAgreementList.observe(lifecycleOwner, ObserverWrapper(0, AgreementListHandler(this, cardLoaded, locationLoaded, 0)))
        repository.myServiceAgreements.observe(lifecycleOwner, ObserverWrapper(0, AgreementListHandler(this, locationLoaded, cardLoaded, 1)))
        val disposable = RxBus.instance.subject.ofType(CheckedChangeListener::class.java).subscribe(MultiTaskHandler(29, this))
        // Added to disposables along with the presenter's other subscriptions.
        disposables.add(disposable)
    }

    fun findAgreementByServiceName(name: String?): Pair<Boolean, ServiceAgreementData?> {
        Logger.i(*arrayOfNulls<Any>(0))
        val service = serviceAgreements.firstOrNull { it.serviceName == name }
        Objects.toString(service)
        Logger.i(*arrayOfNulls<Any>(0))
        if (service != null) {
            // The user's agreements are matched by the service's id, not by name.
            val my = myAgreements.firstOrNull { it.serviceAgreementId == service.id }
            Objects.toString(my)
            Logger.i(*arrayOfNulls<Any>(0))
            return if (my != null) Pair<Boolean, ServiceAgreementData?>(java.lang.Boolean.valueOf(false), service) else Pair<Boolean, ServiceAgreementData?>(java.lang.Boolean.valueOf(true), service)
        }
        return Pair<Boolean, ServiceAgreementData?>(java.lang.Boolean.valueOf(false), null)
    }

    fun findAgreementById(id: String?): Pair<Boolean, ServiceAgreementData?> {
        // A null or empty id short-circuits to (false, null).
        if (TextUtils.isEmpty(id)) {
            return Pair<Boolean, ServiceAgreementData?>(java.lang.Boolean.valueOf(false), null)
        }
        val service = serviceAgreements.firstOrNull { it.id == id }
        val my = myAgreements.firstOrNull { it.serviceAgreementId == id }
        return when {
            // An owned agreement wins even when the catalogue lacks the id, so service may be null
            // here.
            my != null -> Pair<Boolean, ServiceAgreementData?>(java.lang.Boolean.valueOf(false), service)
            service != null -> Pair<Boolean, ServiceAgreementData?>(java.lang.Boolean.valueOf(true), service)
            else -> Pair<Boolean, ServiceAgreementData?>(java.lang.Boolean.valueOf(false), service)
        }
    }
    fun agreementForId(id: String?) = findAgreementById(id)
    fun agreementForRef(ref: String?) = findAgreementByServiceName(ref)
    val syncRepository: AppDependencies get() = repository
}

/*
 * Finishes the activity on the main thread whenever an AllFinishEvent reaches the bus; the
 * subscription is kept in activityDisposables, and each call to setUp adds another one.
 */
package screen

import app.listeners.BaseActivity
import bus.RxBus
import event.AllFinishEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

object ActivitySetup {
    fun setUp(activity: BaseActivity) {
        activity.activityDisposables.add(
            RxBus.instance.subject.ofType(AllFinishEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { activity.finish() }
        )
    }
}

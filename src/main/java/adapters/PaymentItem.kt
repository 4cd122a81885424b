/*
 * Wraps a payment option with its expanded state; select() pushes the option's data to the shared
 * click subject.
 */
package adapters

import app.formdata.PaymentItemData
import io.reactivex.rxjava3.subjects.PublishSubject

class PaymentItem(
    @JvmField val data: PaymentItemData,
    @JvmField val clickSubject: PublishSubject<PaymentItemData>,
    @JvmField val expanded: Boolean
) {
    fun select() = clickSubject.onNext(data)
}

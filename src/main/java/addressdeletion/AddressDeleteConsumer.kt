package addressdeletion

import app.bill.ActivityStateObserver
import presenter.AddressListConsumer

/** The ticked addresses were deleted: the user is refreshed and the address list shown again. */
class AddressDeleteConsumer(val kind: Int, val presenter: ActivityStateObserver) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(value: Any?) = AddressListConsumer(presenter, kind).invoke(value)
}

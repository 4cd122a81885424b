package events

/** A saved plate number changed: the parking list's reload event (mh.ReloadEvent, which ParkingPaymentPresenter listens for) under the name its poster uses. */
typealias PaymentUpdatedEvent = mh.ReloadEvent

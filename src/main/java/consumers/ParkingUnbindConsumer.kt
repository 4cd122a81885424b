package consumers

/** The plate numbers' unbind result: the first commit's CallbackDispatcher 14 (the parking list's reload event, then the edit screen closes) under the name its caller uses. */
typealias ParkingUnbindConsumer = app.dispatch6.CallbackDispatcher

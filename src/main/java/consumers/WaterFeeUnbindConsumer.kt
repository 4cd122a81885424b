package consumers

/** The water numbers' unbind result: the first commit's ActionDispatcher 13 (the water list's reload event, then the edit screen closes) under the name its caller uses. */
typealias WaterFeeUnbindConsumer = app.dispatch6.ActionDispatcher

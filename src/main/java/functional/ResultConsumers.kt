package functional

/** A request's error consumer made from a screen's error handler (see ErrorConsumer). */
fun ResultConsumer(handler: (Throwable) -> Unit, kind: Int): ResultConsumer = app.agreement.ErrorConsumer(handler, kind)

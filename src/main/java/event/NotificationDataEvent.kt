package event

/** A push notification's data, posted on the event bus for the app to handle. */
class NotificationDataEvent(val data: Map<String, String>)

package app.common

/** Posted on the app's bus when a service flow is finished; the feedback screen closes on it. */
class ServiceEvent

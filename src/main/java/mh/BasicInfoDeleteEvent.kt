package mh

/** Event posted on the app's bus. */
class BasicInfoDeleteEvent

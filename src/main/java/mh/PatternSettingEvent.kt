package mh

/** Posted when a new unlock pattern has been confirmed. */
class PatternSettingEvent(val enabled: Boolean)

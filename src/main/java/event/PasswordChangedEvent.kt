package event

/** Posted after the password has been changed. */
class PasswordChangedEvent

package util

/** Posted when a sign-in should follow (the agreement was accepted). */
class LoginEvent

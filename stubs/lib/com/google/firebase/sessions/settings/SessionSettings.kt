// Stand-in for firebase-sessions' SessionsSettings (internal there): whether sessions are collected, their sampling rate and restart timeout.
package com.google.firebase.sessions.settings

open class SessionSettings {
    open val sessionsEnabled: Boolean? = null
    open val samplingRate: Double = 1.0
    open val sessionRestartTimeoutMs: Long = 30 * 60 * 1000L
}

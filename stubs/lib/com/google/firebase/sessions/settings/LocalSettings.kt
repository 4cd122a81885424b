// Stand-in for firebase-sessions' LocalOverrideSettings (internal to that library): the settings read from the app's own context.
package com.google.firebase.sessions.settings

import android.content.Context

class LocalSettings(@JvmField val context: Context)

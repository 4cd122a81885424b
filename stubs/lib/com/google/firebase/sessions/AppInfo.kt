// Stand-in for firebase-sessions' ApplicationInfo (internal there): the app id and the device it runs on.
package com.google.firebase.sessions

class AppInfo(@JvmField val appId: String, @JvmField val deviceModel: String = android.os.Build.MODEL, @JvmField val osVersion: String = android.os.Build.VERSION.RELEASE ?: "")

// Stand-in for a Crashlytics custom key entry: one key and its value.
package app.tracking

class CustomKey(@JvmField val key: String, @JvmField val value: String?)

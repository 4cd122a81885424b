// Stand-in for the identity SDK's base class: holds the activity the SDK works for.
package app.sdk

import android.app.Activity

open class BaseSdk(@JvmField val activity: Activity)

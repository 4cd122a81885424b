// Stand-in for the identity SDK's client, a BaseSdk bound to one activity.
package app.sdkclient

import android.app.Activity
import app.sdk.BaseSdk

open class SdkClient(activity: Activity) : BaseSdk(activity)

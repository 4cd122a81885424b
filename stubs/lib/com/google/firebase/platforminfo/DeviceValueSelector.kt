// Stand-in for firebase-common's device-value selector: a picks the value.
package com.google.firebase.platforminfo

class DeviceValueSelector(@JvmField val a: Int)

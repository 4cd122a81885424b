// androidx core AccessibilityNodeInfoCompat under the name its callers use.
package accessibility

typealias NodeInfo = androidx.core.view.accessibility.AccessibilityNodeInfoCompat

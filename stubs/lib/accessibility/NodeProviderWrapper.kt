// androidx core AccessibilityNodeProviderCompat under the name its callers use.
package accessibility

typealias NodeProviderWrapper = androidx.core.view.accessibility.AccessibilityNodeProviderCompat

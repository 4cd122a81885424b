// material ViewUtils.OnApplyWindowInsetsListener under the name its callers use.
package insets

typealias ApplyInsetsListener = com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener

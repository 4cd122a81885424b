// material ViewUtils.RelativePadding under the name its callers use.
package insets

typealias InitialPadding = com.google.android.material.internal.ViewUtils.RelativePadding

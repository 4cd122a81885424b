// material ViewUtils under the name its callers use.
package insets

typealias ViewLayoutUtils = com.google.android.material.internal.ViewUtils

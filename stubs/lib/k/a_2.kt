// Shrunk name k.a_2 for appcompat's public ActionBar.LayoutParams.
package k

typealias a_2 = androidx.appcompat.app.ActionBar.LayoutParams

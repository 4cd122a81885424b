// androidx core ResourcesCompat.FontCallback under the name its callers use.
package app.fonts

typealias FontCallback = androidx.core.content.res.ResourcesCompat.FontCallback

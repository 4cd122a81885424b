// The library class com.google.android.material.badge.BadgeDrawable under the name the code imports (Badge).
package badges

typealias Badge = com.google.android.material.badge.BadgeDrawable

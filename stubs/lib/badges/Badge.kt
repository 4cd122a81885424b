package badges

typealias Badge = com.google.android.material.badge.BadgeDrawable

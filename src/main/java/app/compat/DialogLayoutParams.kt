package app.compat

typealias DialogLayoutParams = android.view.ViewGroup.LayoutParams

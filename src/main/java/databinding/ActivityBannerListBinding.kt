package databinding

typealias ActivityBannerListBinding = app.binding.ListBinding2

package databinding

typealias ApplyLibraryCardBinding = app.binding.ApplyCardViews

package app.allatia

typealias GalnoVikTypePresenter = SubCategoryAdapter

package app.allatia

typealias GalnoVikTypeListPresenter = MixedListAdapter

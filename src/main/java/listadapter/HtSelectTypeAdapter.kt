package listadapter

typealias HtSelectTypeAdapter = app.allatia.CategoryAdapter

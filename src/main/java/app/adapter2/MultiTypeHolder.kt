package app.adapter2

typealias MultiTypeHolder = MultiTypeAdapter

package couponadapter

typealias PresenterListAdapter = app.adapter2.CardListAdapter2

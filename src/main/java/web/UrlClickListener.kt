package web

typealias UrlClickListener = app.allatia.ClickActionListener

package links

typealias LinkCallback = app.myservice.ClickActions

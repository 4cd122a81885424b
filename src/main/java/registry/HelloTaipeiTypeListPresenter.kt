package registry

import app.handler.DispatchHolder

/** Holds the dispatch handlers that a screen collects when it starts. */
class HelloTaipeiTypeListPresenter(val holder: DispatchHolder)

package callbacks

typealias PresenterCallback = presenters.PresenterCallback

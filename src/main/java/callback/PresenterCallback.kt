package callback

typealias PresenterCallback = presenters.PresenterCallback

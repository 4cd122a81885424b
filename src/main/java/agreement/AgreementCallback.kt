package agreement

typealias AgreementCallback = callbacks.PresenterCallback

package observer

typealias ObserverBridge = app.agreement2.ObserverWrapper

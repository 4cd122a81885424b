package session

typealias UserSessionManager = bus.EventBus2

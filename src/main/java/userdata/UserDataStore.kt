package userdata

typealias UserDataStore = session.SessionState

package livedata

typealias UserState = app.core2.SessionState

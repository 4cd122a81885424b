package viewmodel

typealias UserViewModel2 = livedata.ScopeLauncher

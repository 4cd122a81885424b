package app.core2

import app.shared.DataViewModel

open class ServiceInfoStore : DataViewModel()

package app.core

typealias WorkSpecState = androidx.work.impl.model.WorkSpec

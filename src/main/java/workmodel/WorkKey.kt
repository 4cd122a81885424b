package workmodel

typealias WorkKey = androidx.work.impl.model.WorkGenerationalId

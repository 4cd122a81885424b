package app.bill

typealias RegisterHolder = ActivityTask

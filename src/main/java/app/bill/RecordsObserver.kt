package app.bill

typealias RecordsObserver = ReferenceDataHandler

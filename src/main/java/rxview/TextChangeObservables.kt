package rxview

typealias TextChangeObservables = ViewClicks

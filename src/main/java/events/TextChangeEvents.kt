package events

typealias TextChangeEvents = rxview.ViewClicks

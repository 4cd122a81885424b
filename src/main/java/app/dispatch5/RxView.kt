package app.dispatch5

typealias RxView = rxview.ViewClicks

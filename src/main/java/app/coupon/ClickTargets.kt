package app.coupon

typealias ClickTargets = rxview.ViewClicks

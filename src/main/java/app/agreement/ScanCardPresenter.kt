package app.agreement

typealias ScanCardPresenter = agreement.ScanCardPresenter

package vg

typealias ScanCardPresenter = contract.ScanCardPresenter

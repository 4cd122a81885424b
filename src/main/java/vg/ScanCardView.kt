package vg

typealias ScanCardView = contract.ScanCardView

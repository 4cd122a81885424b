package vg

typealias PromoPresenter = contract.PassContract

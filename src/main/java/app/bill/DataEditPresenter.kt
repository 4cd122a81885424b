package app.bill

typealias DataEditPresenter = gov.alvavo.card.mvp.presenter.bill.ParkingPaymentPresenter

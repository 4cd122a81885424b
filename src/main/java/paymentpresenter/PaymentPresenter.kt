package paymentpresenter

typealias PaymentPresenter = gov.alvavo.card.mvp.presenter.bill.ParkingPaymentPresenter

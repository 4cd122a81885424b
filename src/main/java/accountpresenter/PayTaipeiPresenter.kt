package accountpresenter

typealias PayTaipeiPresenter = gov.alvavo.card.mvp.presenter.bill.PayTaipeiPaymentResultPresenter

package servicepresenter

typealias CountdownPresenter = gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter

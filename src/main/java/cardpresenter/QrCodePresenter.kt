package cardpresenter

typealias QrCodePresenter = gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter

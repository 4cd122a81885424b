package cardpresenter

typealias EditCardPresenter = gov.alvavo.card.mvp.presenter.EditEasyCardPresenter

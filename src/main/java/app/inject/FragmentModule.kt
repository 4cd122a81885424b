package app.inject

typealias FragmentModule = gov.alvavo.card.mvp.presenter.PresenterCallback

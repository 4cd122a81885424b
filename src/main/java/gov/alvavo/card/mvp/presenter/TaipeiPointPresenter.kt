package gov.alvavo.card.mvp.presenter

typealias TaipeiPointPresenter = PointInfoPresenter

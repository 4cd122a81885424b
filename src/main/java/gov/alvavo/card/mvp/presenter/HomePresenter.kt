package gov.alvavo.card.mvp.presenter

typealias HomePresenter = HomepagePresenter

package gov.alvavo.card.mvp.presenter

/** The service tab page's presenter is DetailPagePresenter's tab-page constructor. */
typealias TabUITemplatePresenter = DetailPagePresenter

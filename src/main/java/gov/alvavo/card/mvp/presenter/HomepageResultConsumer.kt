package gov.alvavo.card.mvp.presenter

typealias HomepageResultConsumer = app.home.ui.HomepageResultConsumer

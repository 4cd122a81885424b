package gov.alvavo.card.activity.card

typealias PresenterLifecycleHelper = gov.alvavo.card.activity.PresenterLifecycleHelper

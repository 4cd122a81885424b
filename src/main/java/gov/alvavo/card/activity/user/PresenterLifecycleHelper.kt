package gov.alvavo.card.activity.user

typealias PresenterLifecycleHelper = gov.alvavo.card.activity.PresenterLifecycleHelper

/*
 * Gives the OAuth presenter's callback names to existing handler classes.
 */
package gov.alvavo.card.mvp.presenter

typealias OAuthPresenterFunction = ThirdPartyTokenHandler

typealias OAuthPresenterErrorConsumer = ThirdPartyInfoConsumer

typealias OAuthPresenterAction = DialogDismissListener

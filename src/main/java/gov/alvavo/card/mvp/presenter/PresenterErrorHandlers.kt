package gov.alvavo.card.mvp.presenter

import app.agreement2.ErrorConsumer

object PresenterErrorHandlers {
    @JvmField val RESET_EMAIL_ERROR = ErrorConsumer.DEFAULT
    @JvmField val RESET_PHONE_ERROR = ErrorConsumer.DEFAULT
    @JvmField val ON_ERROR_LOGIN_SIGNOUT = ErrorConsumer.DEFAULT
    @JvmField val ON_ERROR_CARD_EVENT = ErrorConsumer.DEFAULT
    @JvmField val ON_ERROR_MSG_READ = ErrorConsumer.DEFAULT
    @JvmField val ON_ERROR_MSG_REFRESH = ErrorConsumer.DEFAULT
    @JvmField val ON_ERROR_RADAR = ErrorConsumer.DEFAULT
    @JvmField val ON_ERROR_CREDIT = ErrorConsumer.DEFAULT
}

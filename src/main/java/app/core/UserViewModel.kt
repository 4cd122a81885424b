package app.core

/** The signed-in user's live data under the name the screens and presenters give it. */
typealias UserViewModel = gov.alvavo.card.service.livedata.UserDataLiveData

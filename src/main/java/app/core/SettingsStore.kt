package app.core

import app.biometric.ApiService
import gov.alvavo.card.api.entity.my.Photo

/** The user's head-shot address (user/my/headShot/url), which the profile and the card screens show. */
class SettingsStore(api: ApiService) : ApiLiveData<Any>({ api.fetchPhoto() }) {
    override fun postValue(value: Any?) = super.postValue(if (value is Photo) value.url else value)
}

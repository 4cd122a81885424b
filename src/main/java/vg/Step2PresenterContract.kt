package vg

/** Request of the residence-permit photo step: upload both photos for recognition. */
interface Step2PresenterContract {
    fun updateIdCardPhoto()
}

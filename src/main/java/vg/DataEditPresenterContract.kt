package vg

/** Request of the residence-permit data review: confirm the edited fields. */
interface DataEditPresenterContract {
    fun sendData(idNumText: String, placeText: String?, nameText: String, grantPlace: String?, gender: String?, birth: String?)
}

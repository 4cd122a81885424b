package vg

/** Requests of the Mobile-ID sign-up: check the user data, go on to verification. */
interface PhoneAuthSignUpPresenterContract {
    fun authUserData(idNumText: String, phoneText: String, birthdayText: String, nameText: String)
    fun navigateToVerify(phone: String?)
}

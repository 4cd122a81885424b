package vg

/** Request of the Mobile-ID upgrade: check the user data. */
interface PhoneAuthUpdateMemberPresenterContract {
    fun authUserData(idNumText: String, phoneText: String, birthdayText: String, nameText: String)
}

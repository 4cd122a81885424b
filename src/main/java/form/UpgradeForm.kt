package form

/** Fields of the Mobile ID upgrade form, filled as the steps pass. */
class UpgradeForm {
    var idNumber = ""
    var phoneNumber = ""
    var birthday = ""
    var name = ""
}

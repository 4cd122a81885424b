package contract

/** Request of the ID-card data review: confirm the edited fields. */
interface IdCardDataEditContract {
    fun editData(idNumText: String, nameText: String, birthDay: String, serialNum: String)
}

package contract

/** Request of the upgrade route's data review: confirm the edited fields. */
interface IdCardUpgradeDataEditContract {
    fun submitData(idNumText: String, nameText: String, idCardUpdateDate: String?, idCardRegionCode: String?)
}

package contract

/** A registration step's presenter that agrees to a contract: keeps the contract's token and the API it signs with. */
interface ContractPresenter {
    var contractToken: String
    val repository: Any?
}

package event

/** Bus event that turns the ledger to one of its pages: 0 the payment inquiry, 1 the records total. */
class LedgerEvent(val page: Int)

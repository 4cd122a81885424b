package billview

typealias CarrierView = contract.BarcodeContractView

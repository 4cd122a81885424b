package app.bill

typealias BillResultCallback = BindingBillCallback

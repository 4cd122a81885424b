package app.bill.list

typealias PaymentButtonClickListener = RxClickHandler

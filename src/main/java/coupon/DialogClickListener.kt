package coupon

typealias DialogClickListener = io.reactivex.rxjava3.internal.functions.Functions

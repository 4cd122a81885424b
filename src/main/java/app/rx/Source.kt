package app.rx

typealias Source = io.reactivex.rxjava3.core.SingleSource<Any?>

package gov.alvavo.card.mvp.presenter

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action

/** Runs onFinally once the request ends, after success or error (doFinally). */
fun <T : Any> Single<T>.f(onFinally: Action): Single<T> = doFinally(onFinally)

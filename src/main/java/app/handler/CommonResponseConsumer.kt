package app.handler

import io.reactivex.rxjava3.functions.Consumer

object CommonResponseConsumer : Consumer<Any?> {
    override fun accept(response: Any?) = Unit
}

package work

import java.util.concurrent.Callable

class MultiCallable(val target: Any?, val kind: Int, val extra: Any?) : Callable<Any?> {
    override fun call(): Any? = extra
}

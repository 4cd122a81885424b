/*
 * Picks one of four executor lookups by variant. b passes container.e a n_2 that pairs a d4 class
 * with Executor, casts the result to Executor and passes it to t_2.i. The companion keeps one
 * shared instance for each variant from 0 to 3.
 */
package app.dispatch2

import G4.s_2
import j4.d_2
import j4.n_2
import java.util.concurrent.Executor
import kotlinx.coroutines.t_2

class ExecutorFactory(@JvmField val variant: Int) : d_2 {
    override fun b(container: s_2): Any {
        // Any variant other than 0, 1 or 2 falls through to d4.d_2.
        return when (variant) {
            0 -> t_2.i(container.e(n_2(d4.a_2::class.java, Executor::class.java)) as Executor)
            1 -> t_2.i(container.e(n_2(d4.c_2::class.java, Executor::class.java)) as Executor)

            2 -> t_2.i(container.e(n_2(d4.b_2::class.java, Executor::class.java)) as Executor)
            else -> t_2.i(container.e(n_2(d4.d_2::class.java, Executor::class.java)) as Executor)
        }
    }

    companion object {
        @JvmField
        val ioFactory = ExecutorFactory(0)

        @JvmField
        val defaultFactory = ExecutorFactory(1)

        @JvmField
        val mainFactory = ExecutorFactory(2)

        @JvmField
        val unconfinedFactory = ExecutorFactory(3)
    }
}

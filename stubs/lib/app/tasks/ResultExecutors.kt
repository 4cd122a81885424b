// Stand-in for play-services-tasks internals under the shrunk build's names: the executor that runs a listener on the completing thread.
package app.tasks

import java.util.concurrent.Executor

object ResultExecutors {
    @JvmField val direct = Executor { it.run() }
}

// Stand-in for emoji2's metadata load callback: the caller's callback and the executor to shut down when done.
package font

import java.util.concurrent.ThreadPoolExecutor

class LoadCallback(@JvmField val callback: Any?, @JvmField val executor: ThreadPoolExecutor)

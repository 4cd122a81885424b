// Stand-in for Glide's EngineJob pool (internal): reusable load jobs.
package jobs

import java.util.ArrayDeque

class LoadJobPool {
    @JvmField val jobs = ArrayDeque<LoadJob>()
}

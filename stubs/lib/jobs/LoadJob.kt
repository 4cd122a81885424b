// Stand-in for Glide's EngineJob (package-private): one load with the executors and listeners it reports to.
package jobs

import com.bumptech.glide.load.engine.executor.GlideExecutor

class LoadJob(
    @JvmField val diskExecutor: GlideExecutor,
    @JvmField val sourceExecutor: GlideExecutor,
    @JvmField val unlimitedExecutor: GlideExecutor,
    @JvmField val animationExecutor: GlideExecutor,
    @JvmField val jobListener: Any?,
    @JvmField val resourceListener: Any?,
    @JvmField val pool: LoadJobPool
)

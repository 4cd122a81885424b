// Stand-in for Glide's Engine.EngineJobFactory (package-private): what each new load job is built with.
package jobs

import com.bumptech.glide.load.engine.executor.GlideExecutor

class LoadJobFactory(
    @JvmField val diskExecutor: GlideExecutor,
    @JvmField val sourceExecutor: GlideExecutor,
    @JvmField val unlimitedExecutor: GlideExecutor,
    @JvmField val animationExecutor: GlideExecutor,
    @JvmField val jobListener: Any?,
    @JvmField val resourceListener: Any?,
    @JvmField val pool: LoadJobPool
)

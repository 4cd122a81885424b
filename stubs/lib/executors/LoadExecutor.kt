// The library class com.bumptech.glide.load.engine.executor.GlideExecutor under the name the code imports (LoadExecutor).
package executors

typealias LoadExecutor = com.bumptech.glide.load.engine.executor.GlideExecutor

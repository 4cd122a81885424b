package executors

typealias LoadExecutor = com.bumptech.glide.load.engine.executor.GlideExecutor

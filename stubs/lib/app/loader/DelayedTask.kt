// Stand-in for androidx.loader's AsyncTaskLoader.LoadTask (library internal): the task and the loader it loads for.
package app.loader

class DelayedTask(@JvmField val loader: TaskLoader) : ModernAsyncTask()

package executor

typealias WorkTaskExecutor = androidx.work.impl.utils.taskexecutor.TaskExecutor

package workexec

typealias WorkTaskExecutor = java.util.concurrent.Executor

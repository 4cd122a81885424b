package app.jobs

typealias JobRequest = app.job.JobRequest

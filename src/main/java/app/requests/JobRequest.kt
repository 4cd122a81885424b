package app.requests

typealias JobRequest = app.job.JobRequest

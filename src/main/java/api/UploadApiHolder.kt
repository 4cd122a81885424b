package api

typealias UploadApiHolder = app.api.PlatformServiceClient

package kyc

typealias KycService = app.heartbeat.RemoteFlagProvider

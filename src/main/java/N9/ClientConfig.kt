package N9

typealias ClientConfig = module.AppModule

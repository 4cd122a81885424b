package appmodule

typealias AppModule = module.AppModule

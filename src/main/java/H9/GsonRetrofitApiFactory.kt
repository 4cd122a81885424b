package H9

typealias GsonRetrofitApiFactory = app.api.GsonRetrofitApiFactory

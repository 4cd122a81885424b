package action

typealias QueryClickConsumer = app.handler2.DispatchHolder

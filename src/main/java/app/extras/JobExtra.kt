package app.extras

typealias JobExtra = app.connection.ServiceRequest

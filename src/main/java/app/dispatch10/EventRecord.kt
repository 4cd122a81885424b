package app.dispatch10

typealias EventRecord = measurement.TriggerUri

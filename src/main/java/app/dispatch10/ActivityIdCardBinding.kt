package app.dispatch10

typealias ActivityIdCardBinding = measurement.MeasurementCore

package app.dispatch10

typealias f0_2 = measurement.MeasurementCore

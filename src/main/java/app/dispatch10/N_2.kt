package app.dispatch10

typealias N_2 = measurement.MeasurementCore.Logger

package functions

typealias ItemConsumer = functional.ItemConsumer

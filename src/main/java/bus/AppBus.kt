package bus

typealias AppBus = bus.EventBus2

package component

typealias InstanceFactory = factories.InstanceFactory

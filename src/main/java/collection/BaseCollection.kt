package collection

typealias BaseCollection<E> = kotlin.collections.AbstractCollection<E>

package functions

typealias Condition = functional.ItemPredicate

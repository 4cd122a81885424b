// The library class io.reactivex.rxjava3.functions.Predicate<Any?> under the name the code imports (ValuePredicate).
package rxfunctions

typealias ValuePredicate = io.reactivex.rxjava3.functions.Predicate<Any?>

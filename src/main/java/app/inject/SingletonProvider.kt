/*
 * Another name for InstanceProvider with any type argument.
 */
package app.inject

typealias SingletonProvider = inject.InstanceProvider<*>

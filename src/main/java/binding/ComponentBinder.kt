/*
 * Holds one mutable reference of any type, exposed as a Java field.
 */
package binding

class ComponentBinder(@JvmField var component: Any?)

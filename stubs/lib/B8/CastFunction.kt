// Stand-in for a library cast function: casts a value to a type.
package B8

interface CastFunction {
    fun apply(o: Any?): Any?
}

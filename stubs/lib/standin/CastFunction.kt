// Stand-in for a library cast function: casts a value to a type.
package standin

interface CastFunction {
    fun apply(o: Any?): Any?
}

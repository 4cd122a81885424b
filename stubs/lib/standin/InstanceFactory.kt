// Stand-in for a shrunk library factory type (V1.a_2): j makes a new instance.
package standin

interface InstanceFactory {
    fun j(): Any
}

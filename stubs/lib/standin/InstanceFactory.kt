// Stand-in for a shrunk library factory type (standin.InstanceFactory): j makes a new instance.
package standin

interface InstanceFactory {
    fun j(): Any
}

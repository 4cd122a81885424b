// Stand-in for jackson-databind 2.18's PotentialCreator (2.18 is not served): one creator and the implicit names of its parameters.
package com.fasterxml.jackson.databind.introspect

import com.fasterxml.jackson.databind.cfg.MapperConfig

class CreatorCandidate(@JvmField val a: AnnotatedWithParams) {
    @JvmField var names: Array<String?> = arrayOfNulls(a.parameterCount)

    fun b(config: MapperConfig<*>): CreatorCandidate {
        val introspector = config.annotationIntrospector
        for (i in names.indices) {
            if (names[i] == null) names[i] = introspector?.findImplicitPropertyName(a.getParameter(i))
        }
        return this
    }

    override fun toString(): String = a.toString()
}

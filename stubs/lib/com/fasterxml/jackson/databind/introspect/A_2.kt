// Stand-in for jackson-databind's POJOPropertyBuilder (internal): its annotation lookup, called per accessor.
package com.fasterxml.jackson.databind.introspect

class A_2(@JvmField val d: Lookup) {
    fun interface Lookup {
        fun z0(member: AnnotatedMember): Any?
    }
}

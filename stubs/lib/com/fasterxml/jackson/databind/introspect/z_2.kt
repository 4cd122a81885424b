// Stand-in for jackson-databind's POJOPropertyBuilder.WithMember (package-internal): reads one value off an accessor.
package com.fasterxml.jackson.databind.introspect

interface z_2 {
    fun b(member: AnnotatedMember): Any?
}

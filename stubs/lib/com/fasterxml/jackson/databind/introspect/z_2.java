// Stand-in for jackson-databind's POJOPropertyBuilder.WithMember (not public): reads one value from a property member.
package com.fasterxml.jackson.databind.introspect;

public interface z_2<T> {
    T b(AnnotatedMember member);
}

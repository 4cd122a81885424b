// Stand-in for jackson-databind's POJOPropertyBuilder.WithMember (package-internal): reads one value off an accessor.
package com.fasterxml.jackson.databind.introspect;

public interface MemberValueReader {
    Object b(AnnotatedMember member);
}

// Stand-in for jackson-databind's POJOPropertyBuilder (internal): its annotation lookups, called per accessor.
package com.fasterxml.jackson.databind.introspect;

public class A_2 {
    public final Lookup d;

    public A_2(Lookup d) {
        this.d = d;
    }

    public interface Lookup {
        Object z0(AnnotatedMember member);

        Object a0(AnnotatedMember member);
    }
}

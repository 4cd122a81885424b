// Stand-in for jackson-databind's POJOPropertyBuilder internals: the annotation introspector it asks.
package com.fasterxml.jackson.databind.introspect;

import com.fasterxml.jackson.databind.AnnotationIntrospector;

public final class A_2 {
    public final AnnotationIntrospector d;

    public A_2(AnnotationIntrospector introspector) {
        d = introspector;
    }
}

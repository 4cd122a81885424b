// Stand-in for jackson-databind's POJOPropertyBuilder internals: the annotation introspector it asks.
package com.fasterxml.jackson.databind.introspect;

import com.fasterxml.jackson.databind.AnnotationIntrospector;

public final class PropertyIntrospectorHolder {
    public final AnnotationIntrospector d;

    public PropertyIntrospectorHolder(AnnotationIntrospector introspector) {
        d = introspector;
    }
}

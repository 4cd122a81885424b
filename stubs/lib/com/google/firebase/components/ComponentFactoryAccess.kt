// Stand-in for firebase-components' ComponentFactory.
package com.google.firebase.components

interface ComponentFactoryAccess {
    fun b(container: com.google.firebase.components.ComponentLookup): Any
}

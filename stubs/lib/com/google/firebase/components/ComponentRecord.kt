// Stand-in for firebase-components' Component: f is its factory.
package com.google.firebase.components

class ComponentRecord<T>(@JvmField val f: ComponentFactoryAccess)

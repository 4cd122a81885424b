// Stand-in for firebase-components' ComponentContainer: a() by class, e() by qualified type.
package com.google.firebase.components

interface ComponentLookup {
    fun a(type: Class<*>): Any?
    fun e(type: app.components.ExecutorKey): Any?
}

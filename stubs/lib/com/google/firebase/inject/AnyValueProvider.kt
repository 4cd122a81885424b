// Obfuscated provider interface, pointed at firebase-components' public Provider.
package com.google.firebase.inject

typealias AnyValueProvider = com.google.firebase.inject.Provider<Any?>

// Obfuscated provider interface, pointed at firebase-components' public Provider.
package Wa

typealias a_2 = com.google.firebase.inject.Provider<Any?>

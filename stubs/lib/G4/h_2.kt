// Stand-in for firebase-messaging's finished-intent callback.
package G4

interface h_2 {
    fun a(intent: android.content.Intent)
}

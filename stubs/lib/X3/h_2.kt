// Shrunk name of FirebaseApp, pointed at the public class.
package X3

typealias h_2 = com.google.firebase.FirebaseApp

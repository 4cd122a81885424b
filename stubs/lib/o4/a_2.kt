// Stand-in for firebase-dynamic-links' FirebaseDynamicLinks entry class (not served): only the type is named.
package o4

abstract class a_2

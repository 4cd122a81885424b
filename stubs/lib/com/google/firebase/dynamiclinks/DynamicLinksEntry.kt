// Stand-in for firebase-dynamic-links' FirebaseDynamicLinks entry class (not served): only the type is named.
package com.google.firebase.dynamiclinks

abstract class DynamicLinksEntry

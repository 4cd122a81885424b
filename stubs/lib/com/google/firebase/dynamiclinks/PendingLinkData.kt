// Stand-in for firebase-dynamic-links' PendingDynamicLinkData (not served): a holds the link data.
package com.google.firebase.dynamiclinks

class PendingLinkData(@JvmField val a: LinkData?)

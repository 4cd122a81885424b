// Stand-in for firebase-dynamic-links' DynamicLinkData: b is the deep link.
package com.google.firebase.dynamiclinks

class LinkData(@JvmField val b: String?)

// Stand-in for firebase-dynamic-links' DynamicLinkData: b is the deep link.
package o4

class LinkData(@JvmField val b: String?)

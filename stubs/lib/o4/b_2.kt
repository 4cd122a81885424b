// Stand-in for firebase-dynamic-links' PendingDynamicLinkData (not served): a holds the link data.
package o4

class b_2(@JvmField val a: LinkData?)

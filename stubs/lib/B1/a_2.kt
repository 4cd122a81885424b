// Stand-in for play-services-measurement's component base (internal, shrunk name B1.a_2): holds the scion it works for.
package B1

open class a_2(@JvmField val b: Any?)

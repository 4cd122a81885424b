// Stand-in for a Play services internal: a listener key made of the listener and its type name.
package gmsapi

class ListenerTag(val listener: Any?, val type: String)

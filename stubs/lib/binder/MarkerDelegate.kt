// Stand-in for the Maps SDK internal IMarkerDelegate.
package binder

interface MarkerDelegate : android.os.IInterface

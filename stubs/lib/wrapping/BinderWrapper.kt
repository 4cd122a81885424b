// Stand-in for Play services' ObjectWrapper: an object handed across a binder as an IObjectWrapper.
package wrapping

class BinderWrapper(@JvmField val wrapped: Any?) : app.ipc.BaseStub("com.google.android.gms.dynamic.IObjectWrapper", 0)

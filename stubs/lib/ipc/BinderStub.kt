// Play services binder stub base under the name its callers use.
package ipc

typealias BinderStub = app.ipc.BaseStub

// Play services binder proxy base under the name its callers use.
package binder

typealias BaseProxy = app.ipc.BaseProxy

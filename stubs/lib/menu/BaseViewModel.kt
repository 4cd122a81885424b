// appcompat MenuBuilder.Callback under the name its callers use.
package menu

typealias BaseViewModel = androidx.appcompat.view.menu.MenuBuilder.Callback

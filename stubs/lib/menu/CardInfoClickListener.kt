// appcompat MenuBuilder under the name its callers use.
package menu

typealias CardInfoClickListener = androidx.appcompat.view.menu.MenuBuilder

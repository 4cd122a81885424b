// appcompat MenuBuilder under the name its callers use.
package menu

typealias OptionsMenu = androidx.appcompat.view.menu.MenuBuilder

// The library class androidx.appcompat.view.menu.MenuBuilder under the name the code imports (MenuModel).
package menu

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder

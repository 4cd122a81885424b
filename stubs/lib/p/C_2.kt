// The library class androidx.appcompat.view.menu.SubMenuBuilder under the name the code imports (C_2).
package p

typealias C_2 = androidx.appcompat.view.menu.SubMenuBuilder

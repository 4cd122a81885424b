// The library class androidx.appcompat.view.menu.MenuBuilder under the name the code imports (k_2).
package p

typealias k_2 = androidx.appcompat.view.menu.MenuBuilder

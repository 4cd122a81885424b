package p

typealias k_2 = androidx.appcompat.view.menu.MenuBuilder

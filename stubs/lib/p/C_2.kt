package p

typealias C_2 = androidx.appcompat.view.menu.SubMenuBuilder

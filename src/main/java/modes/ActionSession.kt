package modes

typealias ActionSession = androidx.appcompat.view.ActionMode

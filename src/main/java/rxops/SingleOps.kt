package rxops

typealias SingleOps = rxutil.RxHelper

package rxutil

typealias Singles = RxHelper

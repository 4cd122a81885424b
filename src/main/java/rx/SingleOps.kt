package rx

typealias SingleOps = rxutil.RxHelper

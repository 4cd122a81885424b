// Stand-in: RxJava 3's merged internal Single operator (decompiled single.SingleOperator), the same as rxstub.SingleOp.
package io.reactivex.rxjava3.internal.operators.single

typealias SingleOperator = rxstub.SingleOp

package androidx.work.impl

typealias j_2 = StartStopToken

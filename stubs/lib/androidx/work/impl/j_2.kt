// The library class StartStopToken under the name the code imports (j_2).
package androidx.work.impl

typealias j_2 = StartStopToken

package pairs

typealias Pair2<F, S> = androidx.core.util.Pair<F, S>

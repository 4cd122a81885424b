package qi

typealias AttachmentFlowable<T> = io.reactivex.rxjava3.internal.operators.flowable.FlowableFromIterable<T>

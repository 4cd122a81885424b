package app.rx

typealias ItemClickConsumer = F2.TaggedDelegate

package consumer

typealias SuccessConsumer = passconsumer.SuccessConsumer

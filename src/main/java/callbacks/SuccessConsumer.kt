package callbacks

typealias SuccessConsumer = passconsumer.SuccessConsumer

package events

class PaymentUpdatedEvent

package vip

/** EventBus event: a message was marked read (isSuccess: the backend confirmed the mark). */
class PaymentEvent(val isSuccess: Boolean)

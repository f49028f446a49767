package vip

/** EventBus event: a purchase finished, successfully or not. */
class PaymentEvent(val isSuccess: Boolean)

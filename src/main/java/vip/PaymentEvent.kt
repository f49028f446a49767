package vip

/** EventBus event posted when a purchase ends; isSuccess tells whether it was paid. */
class PaymentEvent(val isSuccess: Boolean)

package vip

/** EventBus event: a message was marked read (isSuccess: the backend confirmed the mark). */
class MessageReadEvent(val isSuccess: Boolean)

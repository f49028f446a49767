package app.push

/** EventBus event: a push arrived or a fetched page holds unread messages. */
class MessageChangedEvent

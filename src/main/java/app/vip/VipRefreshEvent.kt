package app.vip

/** EventBus event: the VIP / unread state changed; refresh asks the receivers to reload it. */
class VipRefreshEvent {
    var refresh = false
}

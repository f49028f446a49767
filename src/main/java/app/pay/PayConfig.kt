/*
 * Holds payment settings: logging, environment (production by default), anti-fraud start-up, and
 * navigation and avatar-loading hooks.
 */
package app.pay

data class PayConfig(
    val logEnable: Boolean = false,
    val environment: PayEnvironment? = PayEnvironment.PRODUCTION,
    val initAntiFraud: Boolean = true,
    val navigator: ((String) -> Unit)? = null,
    val avatarLoader: AvatarLoader? = null
)

package app.di

/** Pay page switches for the auto-renewal agreement check. */
object RenewalFlags {
    /** Whether the agreement check starts checked. */
    @JvmField
    var AUTO_RENEWAL_CHECK: Boolean = false

    /** Whether the server's default for the check is loaded (GET /api/v1/sku/config). */
    @JvmField
    var AUTO_RENEWAL_CHECK_XH_ENABLE: Boolean = true
}

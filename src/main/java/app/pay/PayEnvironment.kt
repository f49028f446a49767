package app.pay

/** The backend environment the pay module talks to. */
enum class PayEnvironment {
    PRODUCTION,
    DEBUG
}

/*
 * Stand-in for the "social core" SDK (WeChat sign-in and WeChat Pay helper) that the WeChat entry
 * activities report to: no registry serves it, and sign-in and billing are not rebuilt here, so
 * nobody gets signed in and no order gets paid; results only go to the log.
 */
package sdk.social.core.pay

/** The SDK's pending WeChat Pay order. */
class PayResult(@JvmField val payInfo: String?)

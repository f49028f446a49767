/*
 * Holds a load result; state 1 means success and -1 failure.
 */
package payment.ui

data class ResultState<T>(
    val body: T? = null,
    val state: Int = 1,
    val failCode: Int = -1,
    val exception: Exception? = null
)

package app.network

/** The outcome of a backend call. */
enum class ResultCode { SUC, FAIL, EXCEPTION }

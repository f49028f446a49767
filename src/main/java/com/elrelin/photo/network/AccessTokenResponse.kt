package com.elrelin.photo.network

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to /baidubce/colorize/token; expiresTime is in seconds.
 */
class AccessTokenResponse(
    @SerializedName("success") val isSuccess: Boolean,
    val result: Result?
) {
    class Result(val token: String?, val expiresTime: Int)
}

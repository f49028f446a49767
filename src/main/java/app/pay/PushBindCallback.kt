package app.pay

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** The answer to the device-token bind call: only logged, nothing waits for it. */
class PushBindCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        PayLog.log("Push bind fail, " + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use { PayLog.log("Push bind " + it.code + " " + it.body?.string()) }
    }
}

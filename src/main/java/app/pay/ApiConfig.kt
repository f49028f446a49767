package app.pay

import com.elrelin.photo.enhanceimage.R
import okhttp3.OkHttpClient

/**
 * The pay backend: its base URL (string resource pay_api_base_url) and the shared client. A test
 * user set from the About page goes with every request as headers X-Test-User / X-Test-Code.
 */
object ApiConfig {
    private var testUser: String? = null
    private var testCode: String? = null

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val user = testUser
                val code = testCode
                val request = if (user != null && code != null) {
                    chain.request().newBuilder()
                        .header("X-Test-User", user)
                        .header("X-Test-Code", code)
                        .build()
                } else {
                    chain.request()
                }
                chain.proceed(request)
            }
            .build()
    }

    @JvmStatic
    fun baseUrl(): String = GlobalContext.appContext().getString(R.string.pay_api_base_url)

    @JvmStatic
    fun client(): OkHttpClient = client

    @JvmStatic
    fun setTestUser(user: String, code: String) {
        testUser = user
        testCode = code
    }
}

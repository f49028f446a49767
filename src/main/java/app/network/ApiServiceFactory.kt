/*
 * Holds one lazily created factory whose retrofit must be assigned before createService, which
 * builds an ImageApi from it.
 */
package app.network

import retrofit2.Retrofit

/**
 * 创建ImageApi的识别类，使用懒加载，单例
 */
class ApiServiceFactory {
    lateinit var retrofit: Retrofit

    fun createService(): ImageApi {
        return retrofit.create(ImageApi::class.java)
    }

    object ServiceHolder {
        val factory: ApiServiceFactory by lazy { ApiServiceFactory() }
    }

}

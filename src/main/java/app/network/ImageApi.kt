/*
 * Retrofit interface for a token request and two image-processing calls, each returning an RxJava
 * Observable; the image calls send the token as the access_token query parameter and the image as
 * a form field.
 */
package app.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import com.elrelin.photo.network.AccessTokenResponse
import com.elrelin.photo.network.response.ImageResponse
import io.reactivex.rxjava3.core.Observable

interface ImageApi {

    /**
     * 获取access_token
     */
    @GET("/baidubce/colorize/token")
    fun fetchAccessToken(): Observable<AccessTokenResponse>


    /**
     * The absolute URL here replaces the Retrofit base URL, whereas the token request uses a
     * relative path resolved against it.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance")
    fun enhanceImage(@Query("access_token") token: String, @Field("image") image: String): Observable<ImageResponse>

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize")
    fun colorizeImage(@Query("access_token") token: String, @Field("image") image: String): Observable<ImageResponse>


}

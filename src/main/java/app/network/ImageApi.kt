package app.network

import c9.c_2
import c9.e_2
import c9.f_2
import c9.k_2
import c9.o_2
import c9.t_2
import com.elrelin.photo.network.AccessTokenResponse
import com.elrelin.photo.network.response.ImageResponse
import t7.d_2

interface ImageApi {

    /**
     * 获取access_token
     */
    @f_2("/baidubce/colorize/token")
    fun fetchAccessToken(): d_2<AccessTokenResponse>


    /**
     * Both image endpoints use a full URL and send form-urlencoded data.
     */
    @k_2("Content-Type:application/x-www-form-urlencoded")
    @e_2
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance")
    fun enhanceImage(@t_2("access_token") token: String, @c_2("image") image: String): d_2<ImageResponse>

    @k_2("Content-Type:application/x-www-form-urlencoded")
    @e_2
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize")
    fun colorizeImage(@t_2("access_token") token: String, @c_2("image") image: String): d_2<ImageResponse>


}

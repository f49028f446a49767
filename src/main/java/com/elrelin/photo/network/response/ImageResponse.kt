package com.elrelin.photo.network.response

/**
 * The image service's answer: the processed picture as Base64, absent on an error.
 */
class ImageResponse(val image: String?)

package com.elrelin.photo.enhanceimage.pay.common.ui

/** Sources the VIP page is opened with. */
object RequestPayConstant {
    /** The subscription manager page's "open VIP" button. */
    const val FEATURE_SUBSCRIPT_MANAGER_PRODUCT_ID = "sub_manager"
}

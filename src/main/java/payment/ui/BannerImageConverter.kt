/*
 * Image loader for BannerView that returns the given ImageView itself, with no conversion.
 */
package payment.ui

import android.widget.ImageView
import com.elrelin.photo.enhanceimage.pay.view.BannerView

class BannerImageConverter : BannerView.BannerImageLoader<ImageView, ImageView> {

    override fun loadImage(data: ImageView): ImageView {
        return data
    }
}

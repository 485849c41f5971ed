package app.ui

import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ImageViewAdapter {
    /**
     * Selects the image on true, so that a selector drawable shows its state_selected item.
     */
    @JvmStatic
    @BindingAdapter("state")
    fun setState(imageView: ImageView, state: Boolean) {
        imageView.isSelected = state
    }
}

/*
 * Builds one animator that fades a view's alpha from startAlpha, default 0, up to fully opaque 1.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class AlphaAnimatorProvider @JvmOverloads constructor(private val startAlpha: Float = 0.0f) : AnimatorProvider {

    override fun createAnimators(view: View) =
            arrayOf<Animator>(ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f))

}

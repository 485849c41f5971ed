package app.ui.anim

import android.animation.Animator
import android.view.View

/**
 * 显示动画提供器
 */
interface AnimatorProvider {

    /**
     * 创建动画
     * @param view 显示的View
     * @return 动画
     */
    fun createAnimators(view: View): Array<Animator>

}

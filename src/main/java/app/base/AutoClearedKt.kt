/*
 * Builds an ActivityAutoCleared bound to this activity's lifecycle.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * app.base
 * @ClassName: AutoClearedKt
 */
fun <T> AppCompatActivity.autoCleared() : ActivityAutoCleared<T> {
    return ActivityAutoCleared(this)
}

package app.base

import androidx.appcompat.app.AppCompatActivity
import com.ralvanix.core.helper.AutoClearedValue

/**
 * app.base
 * @ClassName: ActivityAutoCleared
 */
class ActivityAutoCleared<T>(activity: AppCompatActivity) : AutoClearedValue<T, AppCompatActivity>(activity.lifecycle)

package com.ralvanix.core.view

import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompat activity that every screen of the app stands on.
 */
open class DefaultActivity : AppCompatActivity()

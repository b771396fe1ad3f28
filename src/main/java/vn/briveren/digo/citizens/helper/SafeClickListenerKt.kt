/*
 * Installs a click lambda on a view wrapped in SafeClickListener's default 1000 ms debounce,
 * replacing any earlier click listener.
 */
@file:JvmName("SafeClickListenerKt")

package vn.briveren.digo.citizens.helper

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/*
 * A text view that cycles through a list of strings, showing each for five seconds. run shows the
 * current entry and starts a chain of delayed posts on the view. Each post advances the index and
 * schedules the next.
 */
package vn.briveren.digo.citizens.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class RefreshTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var texts: ArrayList<String>? = null
    private var index = 0

    /**
     * Nothing is scheduled while texts is null. An empty list still posts once, and that post
     * stops the chain.
     */
    fun run() {
        texts?.let { list ->
            if (list.size > 0) {
                // A shorter list than the one the cycle had reached starts again at the first.
                if (index >= list.size) index = 0
                text = list[index]
            }
            runDelayTask()
        }
    }

    private fun runDelayTask() {
        postDelayed(runnable, 5000L)
    }

    /**
     * Advances with wrap-around, so with three texts the index runs 0, 1, 2, 0. The chain ends as
     * soon as texts is null or empty when a post fires.
     */
    private val runnable = Runnable {
        texts?.let { list ->
            if (list.isNotEmpty()) {
                index++
                if (index >= list.size) index = 0
                text = list[index]
                runDelayTask()
            }
        }
    }
}

/*
 * A completion listener that logs the unsubscribe outcome at error level, even on success. It
 * names the topic only when the task succeeded.
 */
package vn.briveren.digo.citizens.module.main

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.orhanobut.logger.Logger

internal class UnsubscribeFcmListener (private val topicName: String): OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val msg = if (task.isSuccessful) "unsubscribed to $topicName" else "unsubscribed is unsuccessful"
        Logger.e(msg)
    }

}

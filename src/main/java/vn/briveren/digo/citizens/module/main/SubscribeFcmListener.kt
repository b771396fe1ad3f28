/*
 * A completion listener for a subscription task. It logs at debug level whether the task succeeded
 * and names the topic only on success.
 */
package vn.briveren.digo.citizens.module.main

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.orhanobut.logger.Logger

internal class SubscribeFcmListener(private val topicName: String) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        val msg = if (task.isSuccessful) "subscribed to $topicName" else "subscribe is unsuccessful"
        Logger.d(msg)
    }

}

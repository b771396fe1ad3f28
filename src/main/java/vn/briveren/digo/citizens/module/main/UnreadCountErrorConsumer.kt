/*
 * An Rx error handler that logs only the throwable's message, without the error body.
 */
package vn.briveren.digo.citizens.module.main

import com.orhanobut.logger.Logger

internal object UnreadCountErrorConsumer: io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.e(t.message.toString())
    }

}

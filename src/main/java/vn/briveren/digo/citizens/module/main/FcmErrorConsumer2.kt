/*
 * An Rx error handler that logs the throwable's message, or "null" when absent, and then the body
 * from Constant.getBodyError.
 */
package vn.briveren.digo.citizens.module.main

import com.orhanobut.logger.Logger
import vn.briveren.digo.citizens.data.Constant

internal object FcmErrorConsumer2: io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.e(t.message.toString())
        Logger.e(Constant.getBodyError(t))
    }

}

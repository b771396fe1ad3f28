/*
 * An Rx success handler that only logs the returned Result's id at error level, prefixed with
 * "fcm".
 */
package vn.briveren.digo.citizens.module.main

import com.orhanobut.logger.Logger
import vn.briveren.digo.citizens.model.common.Result

internal object FcmResultConsumer: io.reactivex.functions.Consumer<Result> {
    override fun accept(resultObject: Result) {
        Logger.e("fcm " + resultObject.id)
    }

}

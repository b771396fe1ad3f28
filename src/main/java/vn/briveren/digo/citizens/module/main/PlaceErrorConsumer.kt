/*
 * The error path for the place lookup: it prints the stack trace and shows MainActivity's
 * init-error dialog.
 */
package vn.briveren.digo.citizens.module.main

internal class PlaceErrorConsumer (private val outer: UserInfoConsumer): io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        outer.activity.showDialogInitError()
    }

}

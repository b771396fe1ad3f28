/*
 * A process-wide bus for network failure states. publish posts each state to the main looper,
 * where it is emitted through one lazily created PublishSubject, so consumers are called on the
 * main thread. register subscribes a consumer and files its disposable under the given key.
 * unregister disposes everything filed under that key. Keys stay in the map until unregister is
 * called for them.
 */
package vn.briveren.digo.citizens.network

import android.os.Handler
import android.os.Looper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

object NetworkEvent {

    private val compositeDisposableMap: HashMap<Any, CompositeDisposable> = HashMap()
    private var subject: PublishSubject<NetworkState>? = null

    private fun getSubject(): PublishSubject<NetworkState> {
        if (subject == null) {
            subject = PublishSubject.create<NetworkState>()
            subject!!.subscribeOn(AndroidSchedulers.mainThread())
        }
        return this.subject!!
    }

    private fun getCompositeSubscription(anyObject: Any): CompositeDisposable {
        // Keys are matched by equals and hashCode, so registering twice with the same object adds
        // both subscriptions to one composite.
        var compositeDisposable: CompositeDisposable? = compositeDisposableMap[anyObject]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            compositeDisposableMap[anyObject] = compositeDisposable
        }
        return compositeDisposable
    }

    fun publish(networkState: NetworkState) {
        val handler = Handler(Looper.getMainLooper())
        // A PublishSubject keeps no history, so a consumer registered after this runnable runs
        // never sees this state.
        handler.post { getSubject().onNext(networkState) }
    }

    fun register(lifecycle: Any, action: Consumer<NetworkState>) {
        val disposable = getSubject().subscribe(action)
        getCompositeSubscription(lifecycle)
            .add(disposable)
    }

    fun unregister(lifecycle: Any) {
        val compositeDisposable = compositeDisposableMap.remove(lifecycle)
        // An unknown key gives null from remove, so nothing is disposed.
        compositeDisposable?.dispose()
    }
}

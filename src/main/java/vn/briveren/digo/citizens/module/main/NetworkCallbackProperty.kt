/*
 * A hand-written Kotlin mutable property reference to MainActivity.networkCallback, bound to one
 * activity instance. It lets the property be read and written through the reflection reference
 * API.
 */
package vn.briveren.digo.citizens.module.main

import android.net.ConnectivityManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class NetworkCallbackProperty (activity: MainActivity) : MutablePropertyReference0(
    activity) {
    override fun get(): Any? {
        return (this.receiver as MainActivity).networkCallback
    }

    /**
     * A value that is not a ConnectivityManager.NetworkCallback, null included, fails the cast
     * with an exception.
     */
    override fun set(value: Any?) {
        (this.receiver as MainActivity).networkCallback = value as ConnectivityManager.NetworkCallback
    }

    override val name: String get() {
        return "networkCallback"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MainActivity::class.java)
    }

    override fun getSignature(): String {
        return "getNetworkCallback()Landroid/net/ConnectivityManager\$NetworkCallback;"
    }
}

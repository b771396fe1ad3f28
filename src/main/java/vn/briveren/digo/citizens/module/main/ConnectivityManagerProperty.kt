/*
 * A hand-written Kotlin mutable property reference to MainActivity.connectivityManager. It is
 * bound to one activity instance, so the property can be read and written through the reflection
 * reference API.
 */
package vn.briveren.digo.citizens.module.main

import android.net.ConnectivityManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ConnectivityManagerProperty (activity: MainActivity) : MutablePropertyReference0(
    activity) {
    override fun get(): Any? {
        return (this.receiver as MainActivity).connectivityManager
    }

    /**
     * A value that is not a ConnectivityManager, null included, fails the cast with an exception.
     */
    override fun set(value: Any?) {
        (this.receiver as MainActivity).connectivityManager = value as ConnectivityManager
    }

    override val name: String get() {
        return "connectivityManager"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MainActivity::class.java)
    }

    override fun getSignature(): String {
        return "getConnectivityManager()Landroid/net/ConnectivityManager;"
    }
}

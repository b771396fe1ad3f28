package vn.briveren.digo.citizens

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Named in-app notifications: functions registered under a name run on the main thread each time
 * that name is posted, from any thread (a push arrives on the messaging thread).
 */
class NotificationCenter private constructor() {

    private val functions = ConcurrentHashMap<String, CopyOnWriteArrayList<Runnable>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addFunctionForNotification(name: String, function: Runnable) {
        functions.getOrPut(name) { CopyOnWriteArrayList() }.add(function)
    }

    fun removeFunctionForNotification(name: String, function: Runnable) {
        functions[name]?.remove(function)
    }

    fun postNotification(name: String) {
        functions[name]?.forEach { mainHandler.post(it) }
    }

    companion object {
        private val instance by lazy { NotificationCenter() }

        fun defaultCenter(): NotificationCenter = instance
    }
}

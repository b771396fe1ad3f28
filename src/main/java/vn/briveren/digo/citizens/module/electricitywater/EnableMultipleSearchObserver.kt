package vn.briveren.digo.citizens.module.electricitywater

import androidx.lifecycle.Observer

/**
 * Theo dõi enableMultipleSearch, hiện không xử lý gì
 * */
internal object EnableMultipleSearchObserver : Observer<Boolean> {
    /**
     * Ignores every value, including null.
     */
    override fun onChanged(enableMultipleSearch: Boolean?) {
    }
}

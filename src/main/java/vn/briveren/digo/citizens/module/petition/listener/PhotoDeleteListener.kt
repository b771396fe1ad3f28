/*
 * Callbacks for removing a selected photo or tapping one at a list position.
 */
package vn.briveren.digo.citizens.module.petition.listener

interface PhotoDeleteListener {
    fun onUnSelectPhoto(path: String)
    fun onClickPhoto(path: String, position: Int)
}

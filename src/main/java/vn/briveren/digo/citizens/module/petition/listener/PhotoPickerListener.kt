/*
 * Callbacks for a cropped image path, a capture request and the photo limit being exceeded.
 */
package vn.briveren.digo.citizens.module.petition.listener

interface PhotoPickerListener {
    fun onCroppedImage(path: String)
    fun onCaptureClicked()
    fun onMaxExceeded()
}

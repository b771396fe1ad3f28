package vn.briveren.digo.citizens.utils

import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant

// Images stored on the server are loaded by file id from Constant.fileUrl. As in Extensions.kt,
// the function forms taking the view first carry their own JVM names.

private fun ImageView.loadUrl(url: String, options: RequestOptions = RequestOptions().centerCrop()) {
    Glide.with(this).load(url)
        .apply(options.placeholder(R.drawable.bg_grey_5dp).error(R.drawable.bg_grey_5dp))
        .into(this)
}

/** A list or banner image, scaled by the server to CitizensApp.scaleType. */
fun ImageView.loadImageFromId(id: String?) {
    loadUrl(Constant.fileUrl(id) + CitizensApp.getInstance().scaleType)
}

@JvmName("loadImageFromIdOf")
fun loadImageFromId(imageView: ImageView, id: String?) = imageView.loadImageFromId(id)

/** A wide slider image (1022 px). */
fun loadImageFromId1022(imageView: ImageView, id: String?) {
    imageView.loadUrl(Constant.fileUrl(id) + "?scale=r169:1022", RequestOptions().fitCenter())
}

/** An icon, unscaled and whole. */
fun loadIconFromId(imageView: ImageView, id: String?) {
    imageView.loadUrl(Constant.fileUrl(id), RequestOptions().fitCenter())
}

/** A round avatar; without an id the default user icon. */
fun ImageView.loadAvatarFromId(id: String?) {
    if (id.isNullOrEmpty()) {
        setImageResource(R.drawable.ic_user_blue)
        return
    }
    Glide.with(this).load(Constant.fileUrl(id))
        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_user_blue).error(R.drawable.ic_user_blue))
        .into(this)
}

@JvmName("loadAvatarFromIdOf")
fun loadAvatarFromId(imageView: ImageView, id: String?) = imageView.loadAvatarFromId(id)

/** A notification's picture at full size, whole. */
fun ImageView.loadImageDetailNotiFromId(id: String) {
    loadUrl(Constant.fileUrl(id), RequestOptions().fitCenter())
}

/**
 * The zoomable full-screen view (PhotoView) gets the image whole. Its callers pass a file id; a
 * full http(s) URL is loaded as it is.
 */
fun ImageView.loadImageFullScreen(url: String) {
    loadUrl(if (url.startsWith("http")) url else Constant.fileUrl(url), RequestOptions().fitCenter())
}

/** A photo on the device. */
fun ImageView.loadLocalImage(uri: Uri?) {
    Glide.with(this).load(uri).apply(RequestOptions().centerCrop()).into(this)
}

@JvmName("loadLocalImageOf")
fun loadLocalImage(imageView: ImageView, uri: Uri?) = imageView.loadLocalImage(uri)

package vn.briveren.digo.citizens.data

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.hbb20.CountryCodePicker
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R

object Constant {

    /**
     * The code's own host. The Java system property citizens.server (e.g. http://127.0.0.1:PORT/)
     * replaces it for every app server.
     */
    private const val DEFAULT_SERVER = "https://api-gateway.example/"

    /**
     * Sent with the app-deployment request, before any config exists; afterwards the id the
     * server answered is used.
     */
    private const val DEPLOYMENT_ID = "citizens-deployment"

    private val server: String
        get() = System.getProperty("citizens.server")?.takeIf { it.isNotBlank() }
            ?.let { if (it.endsWith("/")) it else "$it/" } ?: DEFAULT_SERVER

    // Every base URL is read on each use, so requests follow the property when it changes.
    val domainBase: String get() = server
    val domainIGate: String get() = server
    val domainPetition: String get() = server
    val cameraDomain: String get() = server

    /**
     * URL of a stored file; Glide and downloads read files from this path on domainBase.
     */
    fun fileUrl(id: String?): String = domainBase + "fi/file/" + id

    private val configuration get() = CitizensApp.getInstance().configDeploy?.configuration

    val deploymentId: String
        get() = CitizensApp.getInstance().configDeploy?.deploymentId ?: DEPLOYMENT_ID
    val cameraKey: String get() = configuration?.cameraApi?.key ?: ""
    val urlIgateBrowser: String get() = configuration?.padDossierApplyExternalUrl ?: ""
    val feedbackUrl: String get() = configuration?.feedbackUrl ?: ""
    val feedbackEnable: Int? get() = configuration?.feedbackEnable
    val evaluateEnable: Int? get() = configuration?.evaluateEnable

    /** Without a value the list tab is the default. */
    val listViewEnable: Int get() = configuration?.listViewEnable ?: 1
    val quickViewCameraEnable: Int? get() = configuration?.quickViewCameraEnable
    val extendCameraEnable: Int? get() = configuration?.extendCameraEnable

    val colorBlue: Int get() = ContextCompat.getColor(CitizensApp.getInstance(), R.color.blue)

    // ---------------------------------------------------------------- dialogs

    /**
     * A title-less dialog holding the layout; not shown yet. fullWidth stretches it to the screen
     * width, transparent lets the layout's own rounded background show.
     */
    fun createDialog(
        context: Context,
        @LayoutRes layoutId: Int,
        fullWidth: Boolean = true,
        transparent: Boolean = true
    ): Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutId)
        window?.let {
            if (transparent) it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (fullWidth) it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The loading dialog: a spinner that cannot be cancelled. Callers show and dismiss it.
     */
    fun showDialog(context: Context): Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Shows a result dialog at once. An error without a message is the failed sign-in dialog.
     */
    fun showDialog(context: Context, isError: Boolean, message: String?) {
        val dialog = if (isError) {
            createDialog(context, R.layout.dialog_login_unsuccess).apply {
                findViewById<TextView>(R.id.dialog_txt_title)?.text =
                    message ?: context.getString(R.string.string_login_unsuccess)
                findViewById<TextView>(R.id.dialog_txt_content)?.let {
                    if (message == null) it.setText(R.string.string_login_unsuccess_content)
                    else it.visibility = View.GONE
                }
                findViewById<Button>(R.id.dialog_login_unsuccessful_btn_close)?.setOnClickListener { dismiss() }
            }
        } else {
            createDialog(context, R.layout.popup_success).apply {
                findViewById<TextView>(R.id.txtTitlePopup)?.text = message ?: ""
                findViewById<TextView>(R.id.txtMessagePopup)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.ic_feedback_success)?.setImageResource(R.drawable.ic_dialog_login_success)
                findViewById<Button>(R.id.btn_ok)?.setOnClickListener { dismiss() }
            }
        }
        dialog.show()
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Puts the country picker's dialog texts in Vietnamese.
     */
    fun customDialog(ccp: CountryCodePicker?) {
        val context = ccp?.context ?: return
        ccp.setCustomDialogTextProvider(object : CountryCodePicker.CustomDialogTextProvider {
            override fun getCCPDialogTitle(language: CountryCodePicker.Language?, defaultTitle: String?): String =
                context.getString(R.string.string_ccp_dialog_title)

            override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language?, defaultSearchHintText: String?): String =
                context.getString(R.string.string_ccp_dialog_search_hint)

            override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language?, defaultNoResultACK: String?): String =
                context.getString(R.string.string_ccp_dialog_no_result)
        })
    }

    /**
     * Dark status bar icons over a light background colour, light icons over a dark one.
     */
    @Suppress("DEPRECATION")
    fun setUpStatusBarLight(activity: Activity, @ColorRes colorId: Int) {
        val decor = activity.window.decorView
        val light = ColorUtils.calculateLuminance(ContextCompat.getColor(activity, colorId)) > 0.5
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    // ---------------------------------------------------------------- checks

    /**
     * A Vietnamese mobile number: +84, 84 or 0, then 3, 5, 7, 8 or 9 and eight more digits.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isPhoneValid(context: Context, phone: String): Boolean =
        Regex("^(\\+?84|0)[35789]\\d{8}$").matches(phone.replace(" ", ""))

    /** At least 6 characters, no spaces. */
    fun isPasswordValid(password: String): Boolean =
        password.length >= 6 && password.none { it.isWhitespace() }

    fun isOnGPS(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

    fun checkIfAlreadyHavePermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    // ---------------------------------------------------------------- server errors

    private fun response(t: Throwable?): retrofit2.Response<*>? = when (t) {
        is HttpException -> t.response()
        is retrofit2.HttpException -> t.response()
        else -> null
    }

    /**
     * The error body the server sent (JSON, callers parse it), else the throwable's message.
     */
    fun getBodyError(t: Throwable): String =
        try {
            response(t)?.errorBody()?.string()
        } catch (e: Exception) {
            null
        } ?: t.message ?: ""

    fun getStatusCode(t: Throwable?): Int? = response(t)?.code()

    // ---------------------------------------------------------------- files

    fun getNameFile(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        }
        return uri.lastPathSegment
    }

    /** The size in bytes of the picked file or content, 0 when it can't be read. */
    fun getFileSize(context: Context, uri: Uri): Int {
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")
                ?.use { it.statSize.coerceAtLeast(0).toInt() } ?: 0
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * A path the upload can read: the file itself, or a copy of the content in the cache folder.
     */
    fun getRealPathFromURI(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return try {
            val name = File(getNameFile(context, uri) ?: "upload").name
            val copy = File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
            } ?: return null
            copy.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ---------------------------------------------------------------- dates

    private fun parseDate(date: String?): Date? {
        if (date.isNullOrBlank()) return null
        for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX")) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(date)
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * A server date (ISO 8601) in the given pattern, local time. Text that is not such a date
     * comes back unchanged, null as "".
     */
    private fun format(date: String?, pattern: String): String =
        parseDate(date)?.let { SimpleDateFormat(pattern, Locale("vi")).format(it) } ?: date ?: ""

    fun formatDate(date: String?): String = format(date, "dd/MM/yyyy")

    fun formatDateNotify(date: String?): String = format(date, "HH:mm - dd/MM/yyyy")

    fun formatDateDoc(date: String?): String = format(date, "dd/MM/yyyy")

    fun formatDateDetail(date: String?): String = format(date, "HH:mm dd/MM/yyyy")

    /** The first 8 characters are the time, which the dossier screens make bold. */
    fun formatDateDetailDoc(date: String?): String = format(date, "HH:mm:ss dd/MM/yyyy")

    fun formatDateSequenceDetailDoc(date: String?): String = format(date, "HH:mm dd/MM/yyyy")

    /**
     * The due date of a processing step: its creation plus processingTime days.
     */
    fun formatDueSequenceDetailDoc(createdDate: String?, processingTime: Int): String {
        val created = parseDate(createdDate) ?: return ""
        return SimpleDateFormat("HH:mm dd/MM/yyyy", Locale("vi"))
            .format(Date(created.time + TimeUnit.DAYS.toMillis(processingTime.toLong())))
    }

    /**
     * "Vừa xong", then minutes, hours and days ago.
     */
    fun convertDate2TimeAgo(context: Context, date: String?): String {
        val time = parseDate(date)?.time ?: return ""
        val minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - time)
        return when {
            minutes < 1 -> context.getString(R.string.string_time_ago_just_now)
            minutes < 60 -> context.getString(R.string.string_time_ago_minutes, minutes)
            minutes < 24 * 60 -> context.getString(R.string.string_time_ago_hours, minutes / 60)
            else -> context.getString(R.string.string_time_ago_days, minutes / (24 * 60))
        }
    }

    // ---------------------------------------------------------------- labels and icons

    /**
     * Colour of a dossier status: waiting (0, 1), processing (2), finished (3-5), cancelled (6).
     */
    @ColorRes
    fun statusColor(statusId: Int?): Int = when (statusId) {
        0, 1 -> R.color.dossier_status_waiting
        2 -> R.color.blue
        3, 4, 5 -> R.color.dossier_status_done
        6 -> R.color.red
        else -> R.color.gray_dusty
    }

    /**
     * Colours a dossier's status label and names the date its result row shows.
     */
    fun changeLabel(statusId: Int?, card: CardView, tvResult: TextView?, tvLeftRowResult: TextView?) {
        card.setCardBackgroundColor(ContextCompat.getColor(card.context, statusColor(statusId)))
        val label = when (statusId) {
            2 -> R.string.string_doc_appointment_date
            3, 4 -> R.string.string_doc_completed_date
            5 -> R.string.string_doc_returned_date
            6 -> R.string.string_doc_cancelled_date
            else -> return
        }
        tvResult?.setText(label)
        tvLeftRowResult?.setText(label)
    }

    /** Menu.code → (home grid icon, drawer icon). */
    private val menuIcons = mapOf(
        "home" to (R.drawable.ic_menu_home to R.drawable.ic_menu_left_home),
        "travel" to (R.drawable.ic_menu_travel to R.drawable.ic_menu_left_travel),
        "government" to (R.drawable.ic_menu_government to R.drawable.ic_menu_left_government),
        "article" to (R.drawable.ic_menu_article to R.drawable.ic_menu_left_article),
        "camera" to (R.drawable.ic_menu_camera to R.drawable.ic_menu_left_camera),
        "payment" to (R.drawable.ic_menu_payment to R.drawable.ic_menu_left_payment),
        "traffic" to (R.drawable.ic_menu_traffic to R.drawable.ic_menu_left_traffic),
        "enviroment" to (R.drawable.ic_menu_environment to R.drawable.ic_menu_left_environment),
        "health" to (R.drawable.ic_menu_health to R.drawable.ic_menu_left_health),
        "disease" to (R.drawable.ic_menu_disease to R.drawable.ic_menu_left_disease),
        "necessaryInformation" to (R.drawable.ic_menu_necessary_information to R.drawable.ic_menu_left_necessary_information),
        "land" to (R.drawable.ic_menu_land to R.drawable.ic_menu_left_land),
        "economic" to (R.drawable.ic_menu_economic to R.drawable.ic_menu_left_economic),
        "socialSecurity" to (R.drawable.ic_menu_social_security to R.drawable.ic_menu_left_social_security),
        "util" to (R.drawable.ic_menu_util to R.drawable.ic_menu_left_util),
        "publicService" to (R.drawable.ic_menu_public_service to R.drawable.ic_menu_left_public_service),
        "phone" to (R.drawable.ic_menu_phone to R.drawable.ic_menu_left_phone),
        "education" to (R.drawable.ic_menu_education to R.drawable.ic_menu_left_education),
        "petition" to (R.drawable.ic_menu_petition to R.drawable.ic_menu_left_petition)
    )

    fun changeIconMenuHome(code: String?, imageView: ImageView) {
        imageView.setImageResource(menuIcons[code]?.first ?: R.drawable.ic_menu_default)
    }

    fun changeIconMenuLeft(code: String?, imageView: ImageView) {
        imageView.setImageResource(menuIcons[code]?.second ?: R.drawable.ic_menu_left_default)
    }
}

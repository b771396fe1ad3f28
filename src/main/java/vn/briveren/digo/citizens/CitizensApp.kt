/*
 * Keeps the app-wide session and device state: the last signed-in username, cached access and
 * refresh tokens, a per-install UUID, the install timestamp and the locale. onCreate reads all of
 * these back through ShaPref, and every save method writes one preference and then calls onCreate
 * again, so the cached fields stay in step with what is stored. Other classes reach the single
 * instance through the companion, which the constructor fills in.
 */
package vn.briveren.digo.citizens

import android.app.Application
import android.webkit.WebView

import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

import vn.briveren.digo.citizens.helper.ShaPref
import vn.briveren.digo.citizens.model.account.Auth
import vn.briveren.digo.citizens.model.account.InfoUser
import vn.briveren.digo.citizens.model.common.ConfigDeploy

class CitizensApp : Application() {
    var configDeploy: ConfigDeploy? = null
    private var username: String? = null
    private var password: String? = null
    private var accessToken: String? = null
    private var refreshToken: String? = null
    private var localeCurrentValue: String? = null
    private var runOnce: Boolean = false
    private var uuid: String? = null
    private var installedDateValue: String? = null
    var versionName: String? = null
        private set
    var auth: Auth? = null
    var infoUser: InfoUser? = null
    var error: String? = null

    val scaleType: String
        get() = try {
            "?scale=r169:" + resources.getInteger(R.integer.scale_type)
        } catch (e: Exception) {
            e.printStackTrace()
            "?scale=r169:320"
        }

    val scaleTypeWebPage: String
        get() = try {
            "?scale=w" + resources.getInteger(R.integer.scale_type)
        } catch (e: Exception) {
            e.printStackTrace()
            "?scale=w320"
        }

    val tokenFcm: String
        get() = ShaPref.getShaPrefString(applicationContext, "token_fcm") ?: ""

    val installedDate: String
        get() = this.installedDateValue ?: ""

    val localeCurrent: String
        get() = this.localeCurrentValue ?: ""

    val placeId: Int
        get() = ShaPref.getShaPrefInt(applicationContext, "placeId", 46)


    val viewerId: String
        get() {
            var result = ""
            // Each early return@run leaves result as "", so a logged-in user whose infoUser or id
            // is still null gets an empty id rather than the UUID.
            run {
                if (isLogin) {
                    val infoUser = this.infoUser ?: return@run
                    result = infoUser.id ?: return@run
                } else {
                    result = this@CitizensApp.uuid ?: return@run
                }
            }
            return result

        }

    val viewerType: Int
        get() = if (isLogin) 1 else 0

    val userName: String?
        get() = this.username

    fun saveTokenFcm(token: String) {
        ShaPref.setShaPrefString(applicationContext, "token_fcm", token)
    }

    override fun onCreate() {
        super.onCreate()
        VnptPaySdkManager.initialize(this, getString(R.string.app_name))
        VnptPaySdkManager.setFileProvider("vn.briveren.digo.citizens.fileprovider")
        // Because onCreate is re-run after every save, the SDK is re-initialized and set to
        // logged-out on each of those calls too.
        VnptPaySdkManager.getInstance().setLogin(false)
        password = ShaPref.getShaPrefString(applicationContext, "password")
        username = ShaPref.getShaPrefString(applicationContext, "username")
        accessToken = ShaPref.getShaPrefString(applicationContext, "access_token")
        refreshToken = ShaPref.getShaPrefString(applicationContext, "refresh_token")
        // The UUID is created only on the first run and persisted, so later calls and restarts
        // reuse the same device id.
        if (ShaPref.getShaPrefString(applicationContext, "uuid") == null) {
            uuid = UUID.randomUUID().toString()
            ShaPref.setShaPrefString(applicationContext, "uuid", uuid)
        } else
            uuid = ShaPref.getShaPrefString(applicationContext, "uuid")

        if (ShaPref.getShaPrefString(applicationContext, "install") == null) {
            var currentDate = ""
            try {
                // No locale is given, so the pattern is formatted with the default locale. If
                // formatting throws, an empty string is stored as the install date.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                currentDate = sdf.format(Calendar.getInstance().time)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            installedDateValue = currentDate
            ShaPref.setShaPrefString(applicationContext, "install", installedDateValue ?: "")
        } else
            installedDateValue = (ShaPref.getShaPrefString(applicationContext, "install"))

        if (ShaPref.getShaPrefString(applicationContext, "language") != null)
            (ShaPref.getShaPrefString(applicationContext, "language") == "vn")
        else {
            val current = Locale.getDefault()
            val currentLang = current.language
            currentLang == "vi"
        }
        // localeCurrent follows the stored language, as MainActivity applies it: "en_US" is English, anything else "vi".
        localeCurrentValue = if (ShaPref.getShaPrefString(applicationContext, "language") == "en_US") "en" else "vi"
        try {
            // runOnce keeps the throwaway WebView from being created again when onCreate is
            // re-run. If that step throws, versionName is not read either.
            if (!runOnce) {
                WebView(applicationContext).destroy()
                runOnce = true
            }
            val pInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            versionName = pInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clears the stored credentials and both tokens, then re-reads preferences so the cached
     * fields follow.
     */
    fun logout() {
        ShaPref.clearSharedPreferenceByKey(applicationContext, "username")
        ShaPref.clearSharedPreferenceByKey(applicationContext, "password")
        ShaPref.clearSharedPreferenceByKey(applicationContext, "access_token")
        ShaPref.clearSharedPreferenceByKey(applicationContext, "refresh_token")
        infoUser = null
        // Re-running onCreate reloads username as null, so isLogin turns false right away.
        onCreate()
    }

    val isLogin: Boolean
        get() = username != null

    fun hasAccessToken(): Boolean {
        return accessToken != null
    }

    fun hasRefreshToken(): Boolean {
        return refreshToken != null
    }

    fun getAccessToken(): String {
        // Check hasAccessToken first, because with no token cached, string concatenation renders
        // the null as "Bearer null".
        return "Bearer " + this.accessToken
    }

    fun getRefreshToken(): String {
        return "Bearer " + this.refreshToken
    }

    /**
     * Unlike getRefreshToken, this has no prefix and gives "" when no token is cached.
     */
    fun getRawRefreshToken(): String = refreshToken ?: ""

    fun reloadApplication() {
        onCreate()
    }

    fun setConfigDeployApp(configDeploy: ConfigDeploy) {
        this.configDeploy = configDeploy
    }

    fun saveAccessToken(token: String) {
        ShaPref.setShaPrefString(applicationContext, "access_token", token)
        onCreate()
    }

    fun saveRefreshToken(token: String?) {
        // A null token is passed straight through to ShaPref.
        ShaPref.setShaPrefString(applicationContext, "refresh_token", token)
        onCreate()
    }

    fun saveOrUpdateUsername(user: String? = null) {
        // With no argument, only the reload through onCreate happens.
        if (user != null)
            ShaPref.setShaPrefString(applicationContext, "username", user)
        onCreate()
    }

    init {
        // Assigned during construction, so instance is usable once the Application object exists.
        // Reading it earlier throws, because the backing property is lateinit.
        citizensApp = this@CitizensApp
    }

    companion object {

        private lateinit var citizensApp: CitizensApp
        val instance: CitizensApp @JvmName("instance") get() = citizensApp

        fun getInstance(): CitizensApp {
            return citizensApp
        }
    }
}

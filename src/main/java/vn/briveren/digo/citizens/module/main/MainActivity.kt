/*
 * Hosts the app's main screen: three tab root fragments share one container and are switched by
 * hiding and showing. A bottom bar, a right-side drawer menu and a custom toolbar sit around them,
 * and child fragments drive all of these through the OnMainListener methods. Startup runs in a
 * chain. onStart runs VersionChecker when no deployment config is cached, its result goes to
 * configDeploy, and fetchToken later hides the splash view. That visibility change triggers the
 * tab setup, the permission request and the unread-count load. State shared across methods
 * includes activeFragment, the disposable container and the CitizensApp singleton's tokens, login
 * flag and configDeploy. Network, push and error listeners are registered in lifecycle callbacks
 * and removed in the matching later ones.
 */
package vn.briveren.digo.citizens.module.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager

import es.dmoral.toasty.Toasty

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.MainPChongDichBenhFragment
import vn.briveren.digo.citizens.MainThongTinCanBietFragment
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.NotificationCenter
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListMenuLeftAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.custom.CustomToolBar
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.ShaPref
import vn.briveren.digo.citizens.model.dashboard.Menu
import vn.briveren.digo.citizens.model.news.UnReadCount
import vn.briveren.digo.citizens.module.MainAnSinhXaHoiFragment
import vn.briveren.digo.citizens.module.MainKinhTeFragment
import vn.briveren.digo.citizens.module.MainPaymentFragment
import vn.briveren.digo.citizens.module.MainTienIchFragment
import vn.briveren.digo.citizens.module.MainYTeFragment
import vn.briveren.digo.citizens.module.account.LoginFragment
import vn.briveren.digo.citizens.module.camera.CameraTabLayoutFragment
import vn.briveren.digo.citizens.module.contain.ContentFragment
import vn.briveren.digo.citizens.module.dashboard.HomeFragment
import vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupFragment
import vn.briveren.digo.citizens.module.environment.EnvironmentFragment
import vn.briveren.digo.citizens.module.news.DetailNotiFragment
import vn.briveren.digo.citizens.module.news.ListNotiFragment
import vn.briveren.digo.citizens.module.news.MainNewsFragment
import vn.briveren.digo.citizens.module.news.NotificationParentFragment
import vn.briveren.digo.citizens.module.petition.PetitionListFragment
import vn.briveren.digo.citizens.module.place.PlaceFragment
import vn.briveren.digo.citizens.module.publicservices.MainPubServiceFragment
import vn.briveren.digo.citizens.module.settings.ParentSettingsFragment
import vn.briveren.digo.citizens.module.settings.SettingsFragment
import vn.briveren.digo.citizens.module.webview.DuLichFragment
import vn.briveren.digo.citizens.module.webview.LandFragment
import vn.briveren.digo.citizens.network.NetworkEvent
import vn.briveren.digo.citizens.network.NetworkState
import vn.briveren.digo.citizens.network.Service
import vn.briveren.digo.citizens.utils.loadAvatarFromId
import vn.briveren.digo.citizens.utils.visibility

class MainActivity : AppCompatActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener, CustomToolBar.ToolBarListener,
    OnMainListener,
    DataListMenuLeftAdapter.OnItemListener {
    /**
     * Every Rx subscription made here is added to this container. onDestroy clears and disposes
     * it, so results that arrive later are not delivered to a destroyed activity's views.
     */
    private val disposable = CompositeDisposable()


    /**
     * The three tab roots are created once per activity instance and reused. setUpContentBottomNav
     * adds each one under its class simple name as the tag, and changeFragment only hides or shows
     * them, so each tab keeps its own child stack.
     */
    private val contentFragment = ContentFragment()
    private val notiParentFrag = NotificationParentFragment()
    private val settingsFragment = ParentSettingsFragment()
    /**
     * Starts as contentFragment because that is the only root left visible after setup.
     * changeFragment is the only place that reassigns it.
     */
    private var activeFragment: BaseFragment = contentFragment

    /**
     * Holds at most one loading dialog. showLoading dismisses the previous one before it creates a
     * new one, and hideLoading nulls this field.
     */
    private var mLoadingDialog: AlertDialog? = null

    companion object {
        /**
         * Set in onCreate to the newest instance. Because it is lateinit, calling getInstance
         * before any onCreate throws UninitializedPropertyAccessException.
         */
        private lateinit var mainActivity: MainActivity

        fun getInstance():MainActivity{
            return mainActivity
        }
    }

    @Suppress("DEPRECATION")
    fun setLocale(language: String = "vi") {
        val res = baseContext.resources
        val conf = res.configuration

        if (language == "en") {
            Locale.setDefault(Locale.US)
            conf.setLocale(Locale.US)
        } else {
            Locale.setDefault(Locale(language))
            conf.setLocale(Locale(language))
        }
        // A font scale of 1.0 makes this activity's resources ignore the system font-size setting.
        conf.fontScale = 1.0f
        baseContext.createConfigurationContext(conf)
        // updateConfiguration changes the base context's resources in place, so strings and
        // layouts loaded afterwards use the new locale.
        baseContext.resources.updateConfiguration(conf, resources.displayMetrics)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 25 and lower the default "vi" locale is applied first. On every version, the base
        // context's configuration is passed up instead of the override argument.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            setLocale()
        }
        super.applyOverrideConfiguration(baseContext.resources.configuration)
    }


    /**
     * Reapplies the stored language only. It does not recreate the activity, so views that are
     * already inflated keep their current text.
     */
    override fun updateLocale() {
        initLanguage()
    }

    /**
     * A stored "en_US" selects English. Any other value, or no value, falls back to the default
     * "vi".
     */
    private fun initLanguage() {
        if (ShaPref.getShaPrefString(this, "language") != null) {
            if (ShaPref.getShaPrefString(this, "language") == "en_US") {
                setLocale("en")
            } else {
                setLocale()
            }
        } else {
            setLocale()
        }
    }

    /**
     * configDeploy is null at first launch and after onDestroy or showDialogInitError reset it. In
     * those cases the whole startup chain (version check, then configDeploy) runs again.
     * hideLoading removes any loading dialog left over from before the activity was stopped.
     */
    override fun onStart() {
        super.onStart()
        if (CitizensApp.getInstance().configDeploy == null) {
            // The AsyncTask fetches in the background, and its onPostExecute passes the result to
            // configDeploy on the main thread.
            VersionChecker().execute()
        }
        hideLoading()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * A null userId calls the no-argument variant and any other value calls the per-user variant.
     * The work runs on the io scheduler, the result is ignored and errors are only printed.
     */
    override fun updateFcm(userId: String?) {
        disposable.add(if (userId == null) Service.serviceCommon.createOrUpdateFCM()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
        else Service.serviceCommon.createOrUpdateFCM(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() }))
    }

    /**
     * Both fields are lateinit and assigned in onCreate. onDestroy checks isInitialized on each
     * before it unregisters the callback.
     */
    lateinit var connectivityManager: ConnectivityManager
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    // Each "pushNotif" notification refreshes the unread badge, until the activity is destroyed.
    private val unreadCountOnPush = Runnable {
        Logger.d("trigger from notify")
        getUnreadCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The language is applied before setContentView so the layout inflates with strings in the
        // chosen locale.
        super.onCreate(savedInstanceState)
        initLanguage()
        setContentView(R.layout.activity_main)
        // Set before the rest of onCreate, so any code that reaches MainActivity.getInstance()
        // afterwards gets this instance.
        mainActivity = this
        setVersionName(findViewById(R.id.activity_main_version_name))
        makeStatusTranslucent()
        // The Runnable is stored in a property so onDestroy can pass the same instance to
        // removeFunctionForNotification.
        NotificationCenter.defaultCenter().addFunctionForNotification("pushNotif", unreadCountOnPush)
        // The toolbar is pushed down by the status-bar inset, and cl_main is pulled up by the same
        // amount so its content draws behind the translucent status bar. The insets are returned
        // unchanged for other listeners.
        ViewCompat.setOnApplyWindowInsetsListener(fl_main) { _, compat ->
            relToolbar?.setMarginTop(compat.systemWindowInsetTop)
            cl_main?.setMarginTop(-compat.systemWindowInsetTop)
            compat
        }
        // The tag stores the splash view's visibility at creation. The layout listener compares it
        // on every layout pass to detect a change, such as fetchToken setting the view to GONE.
        rel_splash_screen?.tag = rel_splash_screen?.visibility
        rel_splash_screen?.viewTreeObserver?.addOnGlobalLayoutListener {
            val currentVisibility = rel_splash_screen?.visibility
            // The setup runs on every visibility change, not only the first one.
            // setUpContentBottomNav removes any fragment already present with the same tag, so
            // repeated runs do not stack copies.
            if (rel_splash_screen?.tag != currentVisibility) {
                rel_splash_screen?.tag = rel_splash_screen?.visibility

                //add child fragment
                setUpContentBottomNav(notiParentFrag)
                setUpContentBottomNav(settingsFragment)
                // contentFragment is added last, so it ends up on top in the container. The other
                // two are added hidden.
                setUpContentBottomNav(contentFragment)
                requestPermission()
                // Setting the selected item to home here goes through onNavigationItemSelected,
                // because this activity is registered as the listener first.
                setUpBottomNav()
                getUnreadCount()
            }
        }
        //check network
        networkCallback = NetworkStateCallback(this)
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 24 and later the callback follows the default network. Earlier versions instead
        // watch any network that has the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(
                networkCallback
            )
        } else {
            val request =
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
            connectivityManager.registerNetworkCallback(
                request,
                networkCallback
            )
        }
        relToolbar?.setListener(this)
        // Switches to the notifications tab when the launch intent carries a non-null
        // notificationId. needShowDetailNoti later opens the detail screen and removes the extra.
        navigate2DetailNoti()
    }

    private fun navigate2DetailNoti() {
        if(intent.hasExtra("notificationId"))
            if(intent.getStringExtra("notificationId") != null){
                changeTab(0)
            }
    }

    /**
     * The positive button finishes the activity and also removes its task from recents. The
     * negative button only cancels the dialog.
     */
    private fun showDialogExitApp() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.string_title_dialog_exitapp))
        builder.setMessage(getString(R.string.string_message_dialog_exitapp))

        builder.setPositiveButton(getString(R.string.string_yes_exitapp)) { _, _ ->
            finishAndRemoveTask()
        }

        builder.setNegativeButton(getString(R.string.string_no_exitapp)) { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()
        dialog.show()
        // The button colours are set after show() because AlertDialog creates its buttons only
        // when the dialog is shown. Before that, getButton returns null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY)
    }

    private fun requestPermission() {

        // RxPermissions emits a single true only when all five permissions are granted. Anything
        // less shows the warning toast, but nothing else is blocked here.
        disposable.add(
            RxPermissions(this)
                .request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION

                ).subscribe {
                    if (it) {
                        Logger.d("had permission")
                    } else {
                        Toasty.warning(
                            this,
                            "Bạn chưa cấp quyền cho ứng dụng truy cập máy ảnh, vị trí và bộ nhớ máy",
                            Toast.LENGTH_LONG,
                            true
                        ).show()
                    }
                })

    }

    /**
     * One root fragment per class is allowed, because the tag is the class simple name. The
     * transaction is committed asynchronously, so the fragment is not attached when this method
     * returns.
     */
    private fun setUpContentBottomNav(frag: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()
        val fragmentCheck =
            supportFragmentManager.findFragmentByTag(frag::class.java.simpleName)
        if (fragmentCheck != null) {
            ft.remove(fragmentCheck)
        }
        ft.add(R.id.main_fm_container, frag, frag::class.java.simpleName)
        // Only the ContentFragment stays visible. Every other root is added hidden until
        // changeFragment shows it.
        if (frag !is ContentFragment) {
            ft.hide(frag)
        }
        ft.commit()
    }

    private fun setUpBottomNav() {
        content_bottom_nav?.setOnNavigationItemSelectedListener(this)
        content_bottom_nav?.selectedItemId = R.id.action_home
        // A null tint list keeps each icon's own drawable colours instead of tinting them by
        // selection state.
        content_bottom_nav?.itemIconTintList = null
    }

    /**
     * The caller passes only positive counts. getUnreadCount removes the badge instead when the
     * count is zero or less.
     */
    private fun setUpBadgeNotify(count: Int) {
        val badge = content_bottom_nav?.getOrCreateBadge(R.id.action_notification)
        badge?.number = count
        badge?.backgroundColor = Color.RED
    }


    fun checkIfHadPermissionCamera(): Boolean {
        val permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

        return permissionCamera == PackageManager.PERMISSION_GRANTED
    }

    fun checkIfHadPermissionWriteReadStorage(): Boolean {
        val permissionRead = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissionWrite = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        return permissionRead == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only when both coarse and fine location are granted. Coarse alone gives false.
     */
    fun checkIfHadLocation(): Boolean {
        val coarse = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val fine =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

        return coarse == PackageManager.PERMISSION_GRANTED && fine == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Resets all 16 drawer buttons to transparent and then paints the given view white. Passing
     * null leaves none of them highlighted.
     */
    private fun highLightClickMenuRight(view: View?) {
        btn_drawer_home?.setBackgroundResource(R.color.transparent)
        btn_drawer_news?.setBackgroundResource(R.color.transparent)
        btn_drawer_petition?.setBackgroundResource(R.color.transparent)
        btn_drawer_gov?.setBackgroundResource(R.color.transparent)
        btn_drawer_dvc?.setBackgroundResource(R.color.transparent)
        btn_drawer_camera?.setBackgroundResource(R.color.transparent)
        btn_drawer_pay?.setBackgroundResource(R.color.transparent)
        btn_drawer_traffic?.setBackgroundResource(R.color.transparent)
        btn_drawer_env?.setBackgroundResource(R.color.transparent)
        btn_drawer_land?.setBackgroundResource(R.color.transparent)
        btn_drawer_health?.setBackgroundResource(R.color.transparent)
        btn_drawer_edu?.setBackgroundResource(R.color.transparent)
        btn_drawer_travel?.setBackgroundResource(R.color.transparent)
        btn_drawer_asxh?.setBackgroundResource(R.color.transparent)
        btn_drawer_algri?.setBackgroundResource(R.color.transparent)
        btn_drawer_utils?.setBackgroundResource(R.color.transparent)
        view?.setBackgroundResource(R.color.white)
    }

    internal fun handleMenuLeft(menuData: ArrayList<Menu>?) {
        // Entries with isShow equal to 0 are dropped, and any other value is shown. For example,
        // flags 1, 0, 2 keep the first and third entries.
        val filterMenu = (menuData as List<Menu>).filter {
            it.isShow != 0
        }
        rcl_menu_left?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter receives this activity as its OnItemListener, so row taps come back to
        // onItemClick.
        rcl_menu_left?.adapter = DataListMenuLeftAdapter(this, filterMenu)
        relInfoUser?.setOnClickListener {
            drawer_layout?.closeDrawer(GravityCompat.END)
            if (activeFragment != contentFragment) {
                // changeTab(1) selects the home item, which runs onNavigationItemSelected
                // synchronously and sets activeFragment to contentFragment. That is why the cast
                // on the next line holds.
                changeTab(1)
            }
            (activeFragment as ContentFragment).showAccountFragment()
        }
    }

    /**
     * These OnMainListener methods only forward to the request and to the check helpers above.
     */
    override fun requestPermissionUser() {
        requestPermission()
    }

    override fun isHavePermissionCamera(): Boolean {
        return checkIfHadPermissionCamera()
    }

    override fun isHavePermissionLocation(): Boolean {
        return checkIfHadLocation()
    }

    override fun isHavePermissionStorage(): Boolean {
        return checkIfHadPermissionWriteReadStorage()
    }

    /**
     * The default colour 0 is fully transparent ARGB. LIGHT_STATUS_BAR gives dark status icons,
     * and LAYOUT_FULLSCREEN lets the layout extend under the status bar. The insets listener in
     * onCreate compensates for that.
     */
    fun makeStatusTranslucent(@ColorInt color: Int = 0) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // need to set this flag to request system bars to be transparent
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // draw behind the status bar with dark status bar icons
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // set status bar color (transparent by default)
        window.statusBarColor = color
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden from the tab being left, before activeFragment can change.
        activeFragment.hideKeyboard()
        // Returning true marks the item as selected in the bar. The menu and tgg items return
        // false, so the previously selected tab stays highlighted.
        when (item.itemId) {
            R.id.action_home -> {
                if (drawer_layout?.isDrawerOpen(GravityCompat.END) == true) {
                    drawer_layout?.closeDrawer(GravityCompat.END)
                }
                // When home is tapped while already on home, a non-root stack is reset by adding a
                // fresh HomeFragment with clearAll set to true. When home is tapped from another
                // tab, the content tab is only shown again with its stack as it was.
                if (activeFragment != contentFragment) {
                    changeFragment(activeFragment, contentFragment)
                } else if (activeFragment.isAdded && activeFragment is ContentFragment && !(activeFragment as ContentFragment).isRootFragment()) {
                    addFragment(HomeFragment.getInstance(), false, true)
                }
                return true
            }
            R.id.action_menu -> {
                if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
                    drawer_layout?.closeDrawer(GravityCompat.END)
                } else {
                    drawer_layout?.openDrawer(GravityCompat.END)
                }
                return false
            }
            R.id.action_notification -> {
                if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
                    drawer_layout?.closeDrawer(GravityCompat.END)
                }
                // When the tab is tapped while already active and deeper than its root, its stack
                // is reset to a new ListNotiFragment before it is shown.
                if (activeFragment.isAdded && activeFragment is NotificationParentFragment && !(activeFragment as NotificationParentFragment).isRootFragment()) {
                    addFragment(ListNotiFragment(), false, true)
                }

                // This runs even when notiParentFrag is already active. In that case the hide and
                // show apply to the same fragment.
                changeFragment(activeFragment, notiParentFrag)

                makeStatusTranslucent()

                return true
            }
            R.id.action_setting -> {
                if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
                    drawer_layout?.closeDrawer(GravityCompat.END)
                }
                // Same reset as the notifications tab, using a new SettingsFragment as the fresh
                // root.
                if (activeFragment.isAdded && activeFragment is ParentSettingsFragment && !(activeFragment as ParentSettingsFragment).isRootFragment()) {
                    addFragment(SettingsFragment(), false, true)
                }

                changeFragment(activeFragment, settingsFragment)
                makeStatusTranslucent()

                return true
            }
            R.id.action_tgg -> {
                if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
                    drawer_layout?.closeDrawer(GravityCompat.END)
                }
                // changeTab(1) makes contentFragment active synchronously, so the cast below
                // holds. This branch then falls through to return false.
                if (activeFragment != contentFragment) {
                    changeTab(1)
                }
                (activeFragment as ContentFragment).showIntroTGG()
            }
        }
        return false
    }

    /**
     * Looks up the most recent child inside the currently active tab only.
     */
    override fun findListChildFragment(): Fragment? {
        return activeFragment.findLastChildFragment(activeFragment)
    }

    override fun needShowDetailNoti() {
        // The extra is removed after use, so the detail screen opens once per launch intent even
        // if this method is called again.
        if(intent.hasExtra("notificationId")){
            val id = intent.getStringExtra("notificationId")
            if(id != null){
                // Switching to tab 0 makes notiParentFrag active through the selection listener.
                // The safe cast then finds it, and DetailNotiFragment gets the notification id.
                changeTab(0)
                (activeFragment as? NotificationParentFragment)?.commitFragmentFromParent(DetailNotiFragment(), id)
                intent.removeExtra("notificationId")
            }
        }
    }


    /**
     * System back always asks to show the previous fragment afterwards.
     */
    override fun onBackPressed() {
        onBackPress(true)
    }

    /**
     * Back is handled in a fixed order. A fragment placed directly in android.R.id.content is
     * popped first. Otherwise a tab at its root either asks to exit (home) or switches to home and
     * returns, and a deeper tab handles back itself.
     */
    override fun onBackPress(needShowPrev: Boolean) {
        if (supportFragmentManager.findFragmentById(android.R.id.content) != null) {
            supportFragmentManager.popBackStack()
        } else {
            if (activeFragment.isRootFragment()) {
                if (activeFragment is ContentFragment) {
                    showDialogExitApp()
                } else {
                    changeTab(1)
                    return
                }
            } else {
                activeFragment.onBackPressed()
            }
        }
        // After popping, the new last child's targetFragment, if it has one, is shown again. The
        // tab-switch branch returned earlier and never reaches this.
        if (needShowPrev) {
            val rootFragment = activeFragment.findLastChildFragment(activeFragment)
                if (rootFragment?.targetFragment != null) {
                    (rootFragment.targetFragment as BaseFragment?)?.show()
                }
        }

    }

    override fun onButtonDrawerPress() {
        // The drawer opens from the END edge, which is the right side in left-to-right layouts,
        // matching the closeDrawer calls elsewhere.
        findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END)
    }

    override fun onAvatarPress() {
        // Forces the home tab first, because only ContentFragment has showAccountFragment.
        // changeTab(1) updates activeFragment synchronously before the cast.
        if(activeFragment !is ContentFragment){
            changeTab(1)
        }
        (activeFragment as ContentFragment).showAccountFragment()
    }

    override fun hideToolbar(hide: Boolean) {
        // hideToolbar and contentBelowToolBar set the same visibility with opposite senses. For
        // example, hideToolbar(true) and contentBelowToolBar(false) both give GONE.
        relToolbar?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun showButtonDrawer(show: Boolean) {
        relToolbar?.showButtonDrawer(show)
    }


    override fun showToolbar(show: Boolean) {
        relToolbar?.show(show)
    }

    override fun showBackButton(show: Boolean) {
        relToolbar?.showToolbarBackButton(show)
    }

    override fun showAvatar(show: Boolean) {
        relToolbar?.showAvatar(show)
    }

    override fun setBackgroundToolbar(color: Int) {
        relToolbar?.setBackgroundToolbar(color)
    }

    override fun contentBelowToolBar(b: Boolean) {
        relToolbar?.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * Hiding and showing, instead of replacing, keeps each tab's child stack and state. The commit
     * is asynchronous, but activeFragment is updated at once, so code later in the same handler
     * acts on the new tab.
     */
    private fun changeFragment(deactive: BaseFragment, active: BaseFragment) {
        this.supportFragmentManager.beginTransaction().hide(deactive)
            .show(active).commit()
        activeFragment = active
        // Lets the newly shown tab restore its own toolbar configuration.
        activeFragment.resetToolbarState()
    }

    /**
     * The replacement happens inside the active tab, tagged with the new fragment's class simple
     * name.
     */
    override fun replaceFragment(frag: BaseFragment, addToBackStack: Boolean, showBottomNav: Boolean) {
        activeFragment.replaceChildFragment(
            activeFragment,
            frag,
            frag::class.java.simpleName,
            addToBackStack
        )
    }

    override fun addFragmentFromParent(frag: BaseFragment) {
        activeFragment.addChildFragmentFromParent(activeFragment, frag)
    }

    /**
     * Does nothing when the active tab is not attached yet, for example before the splash setup
     * has added the roots. With clearAll set, the tab drops its existing children before adding
     * frag.
     */
    override fun addFragment(
        frag: BaseFragment,
        addToBackStack: Boolean,
        clearAll: Boolean,
        tag: String
    ) {
        if (activeFragment.isAdded) {
            activeFragment.hideKeyboard()
            activeFragment.addChildFragment(activeFragment, frag, tag, clearAll)
        }
    }

    private fun createLoading(): AlertDialog? {
        // No dialog is built for an activity that is finishing or already destroyed, so
        // showLoading then shows nothing.
        if (isDestroyed || isFinishing) return null
        val builder = AlertDialog.Builder(this)
        builder.setView(R.layout.layout_custom_loading_indicator)
        builder.setCancelable(false)
        val dialog = builder.create()
        // The transparent window background leaves only the custom loading layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Dismisses any existing dialog first, so at most one is on screen. Neither back nor an
     * outside touch closes it, so every call needs a matching hideLoading.
     */
    override fun showLoading() {
        hideLoading()
        mLoadingDialog = createLoading()
        if (mLoadingDialog == null || mLoadingDialog!!.isShowing || isDestroyed || isFinishing) return
        mLoadingDialog!!.setCancelable(false)
        mLoadingDialog!!.setCanceledOnTouchOutside(false)
        mLoadingDialog!!.show()
    }

    override fun hideLoading() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    override fun showBottomNavBar(show: Boolean) {
        content_bottom_nav?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Adds the toolbar's top margin, which is set from the status-bar inset, to its height. For
     * example, height 168 px and top margin 72 px give 240, and a missing toolbar gives 0.
     */
    override fun getToolBarHeight(): Int {
        return if (relToolbar != null) (relToolbar.height + ((relToolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) else 0
    }

    override fun getToolBar(): CustomToolBar {
        return relToolbar
    }

    @Suppress("DEPRECATION")
    override fun updateBackgroundColor(backgroundColorId: Int) {
        Constant.setUpStatusBarLight(this@MainActivity, backgroundColorId)
        this.main_holder?.setBackgroundResource(backgroundColorId)
        activeFragment.setBackgroundColor(backgroundColorId)
        relToolbar?.setBackgroundResource(backgroundColorId)
    }

    /**
     * Shows the ui_sign_up group and hides ui_sign_in, the reverse of what updateAvatarLogin does.
     */
    override fun updateAvatar(drawable: Int) {
        drawer_img_avatar?.setImageResource(drawable)
        ui_sign_up?.visibility(true)
        ui_sign_in?.visibility(false)
    }

    override fun updateAvatarLogin() {
        // Changes nothing unless the user is logged in and the user info is loaded. In that case
        // it shows the stored avatar id and full name.
        if (CitizensApp.getInstance().isLogin) {
            if (CitizensApp.getInstance().infoUser != null) {

                ui_sign_in?.visibility(true)
                ui_sign_up?.visibility(false)
                drawer_img_avatar?.loadAvatarFromId(CitizensApp.getInstance().infoUser?.avatarId)
                drawer_txt_fullName?.text = CitizensApp.getInstance().infoUser?.fullname

            }
        }
    }

    /**
     * 0 selects notifications, 1 selects home, and any other value selects settings. Setting
     * selectedItemId invokes onNavigationItemSelected, which is how callers get activeFragment
     * changed before their next line.
     */
    override fun changeTab(tab: Int) {
        when (tab) {
            0 -> {
                content_bottom_nav.selectedItemId = R.id.action_notification
            }
            1 -> content_bottom_nav.selectedItemId = R.id.action_home
            else -> content_bottom_nav.selectedItemId = R.id.action_setting
        }
    }


    fun getUnreadCount() {
        // Counts unread items for the app's current viewer id and type. A count above 0 sets the
        // badge, and 0 or less removes it. Errors are only printed.
        disposable.add(Service.SERVICE_NEWS.getUnreadCount(
            CitizensApp.getInstance().viewerId,
            CitizensApp.getInstance().viewerType
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ data: UnReadCount ->
                if (data.unreadCount > 0) {
                    setUpBadgeNotify(data.unreadCount)
                } else {
                    content_bottom_nav?.removeBadge(R.id.action_notification)
                }

            }, { it.printStackTrace() }))

    }

    fun showPopupError(message: String?){

        val dialog = Constant.createDialog(this, R.layout.popup_warning)
        // A null message shows an empty header.
        dialog.findViewById<TextView>(R.id.tv_warning_header)?.text = message ?: ""
        // INVISIBLE instead of GONE keeps the body's space in the popup layout.
        dialog.findViewById<TextView>(R.id.tv_body_warning)?.visibility = View.INVISIBLE
        dialog.findViewById<ImageView>(R.id.ic_warning)
            ?.setImageResource(R.drawable.ic_dialog_login)
        dialog.findViewById<Button>(R.id.btn_close)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Has three branches. With no access token, it requests a client_credentials token, saves both
     * tokens, registers FCM without a user and hides the splash. With a token and a login, it
     * loads the user's info through UserInfoConsumer. Otherwise it only hides the splash.
     */
    internal fun fetchToken(tokenEndpoint: String, clientId: String, clientSecret: String) {

        if (!CitizensApp.getInstance().hasAccessToken()) {
            // fetch token

            disposable.add(
                Service.SERVICE_AUTH.getTokenOrLoginOidc(
                    tokenEndpoint, "+84000000000",
                    "YOUR_PASSWORD", "client_credentials",
                    clientId,
                    clientSecret
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ auth ->
                        CitizensApp.getInstance().saveAccessToken(auth.access_token)
                        CitizensApp.getInstance().saveRefreshToken(auth.refresh_token)
                        updateFcm(null)
                        // Hiding the splash view is what fires the layout listener from onCreate,
                        // which builds the tabs.
                        rel_splash_screen?.visibility = View.GONE
                    }, {
                        showDialogInitError()
                    })
            )

        } else if (CitizensApp.getInstance().isLogin) {
            // A null stored userName is sent as an empty string. Any error in either request shows
            // the init error view instead of hiding the splash.
            disposable.add(Service.SERVICE_ACCOUNT.getInfoUser(CitizensApp.getInstance().userName.orEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(UserInfoConsumer(this), {
                    showDialogInitError()
                }))
        } else {
            rel_splash_screen?.visibility = View.GONE
        }

    }

    override fun onItemClick(menu: Menu?) {
        // Codes come from the server-provided menu, and a null menu falls into else. Most entries
        // follow one pattern: close the drawer, move to home if needed, then add a HomeFragment
        // flagged for the section with clearAll. That add is skipped when the section's fragment
        // is already the last child, so a repeated tap does not rebuild it.
        when (menu?.code) {
            "home" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                changeTab(1)
            }
            "travel" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    // After changeTab(1), activeFragment is already contentFragment, so this check
                    // looks at the home tab's children.
                    if (activeFragment.findLastChildFragment(activeFragment) !is DuLichFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needTravel = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is DuLichFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needTravel = true
                        ), clearAll = true
                    )
                }
            }
            "government" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    // The government, traffic and education entries all check for PlaceFragment.
                    // They also check their own tag ("cq_tag", "gt_tag", "th_tag") among the tab's
                    // children, and skip the add when either check matches.
                    if (activeFragment.findLastChildFragment(activeFragment) !is PlaceFragment && !activeFragment.isExistedFragByTag(
                            activeFragment,
                            "cq_tag"
                        )
                    ) {
                        addFragment(
                            HomeFragment.getInstance(
                                needGov = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is PlaceFragment && !activeFragment.isExistedFragByTag(
                        activeFragment,
                        "cq_tag"
                    )
                ) {
                    addFragment(
                        HomeFragment.getInstance(
                            needGov = true
                        ), clearAll = true
                    )
                }
            }

            "article" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is MainNewsFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needNews = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is MainNewsFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needNews = true
                        ), clearAll = true
                    )
                }
            }

            "camera" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is CameraTabLayoutFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needCam = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is CameraTabLayoutFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needCam = true
                        ), clearAll = true
                    )
                }
            }

            "payment" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is MainPaymentFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needPay = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is MainPaymentFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needPay = true
                        ), clearAll = true
                    )
                }
            }

            "traffic" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is PlaceFragment && !activeFragment.isExistedFragByTag(
                            activeFragment,
                            "gt_tag"
                        )
                    ) {
                        addFragment(
                            HomeFragment.getInstance(
                                needTraffic = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is PlaceFragment && !activeFragment.isExistedFragByTag(
                        activeFragment,
                        "gt_tag"
                    )
                ) {
                    addFragment(
                        HomeFragment.getInstance(
                            needTraffic = true
                        ), clearAll = true
                    )
                }
            }

            "enviroment" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is EnvironmentFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needEnv = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is EnvironmentFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needEnv = true
                        ), clearAll = true
                    )
                }
            }

            "health" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is MainYTeFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needHealth = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is MainYTeFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needHealth = true
                        ), clearAll = true
                    )
                }
            }
            "disease" -> {

                // These two entries neither close the drawer nor switch tabs. The fragment is
                // added inside whichever tab is active.
                this.addFragment(
                    MainPChongDichBenhFragment()
                )
            }
            "necessaryInformation" -> {
                this.addFragment(
                    MainThongTinCanBietFragment()
                )
            }
            "land" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is LandFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needLand = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is LandFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needLand = true
                        ), clearAll = true
                    )
                }
            }
            "economic" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is MainKinhTeFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needEco = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is MainKinhTeFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needEco = true
                        ), clearAll = true
                    )
                }
            }
            "socialSecurity" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is MainAnSinhXaHoiFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needAsxh = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is MainAnSinhXaHoiFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needAsxh = true
                        ), clearAll = true
                    )
                }
            }

            "util"->{
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is MainTienIchFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needUtils = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is MainTienIchFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needUtils = true
                        ), clearAll = true
                    )
                }
            }
            "publicService" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is MainPubServiceFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needDVC = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is MainPubServiceFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needDVC = true
                        ), clearAll = true
                    )
                }
            }

            "phone" -> {
                Toast.makeText(this, "Chức năng đang phát triển", Toast.LENGTH_SHORT).show()
            }
            // The bill lookups, as on Home: without a user, the login screen opens them after login.
            "electricity" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                // The lookup gets false here and true for water. When logged out, LoginFragment is
                // given the matching flag instead.
                addFragment(if (CitizensApp.getInstance().isLogin) ElecWaLookupFragment.getInstance(false) else LoginFragment(isFromElec = true))
            }
            "water" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                addFragment(if (CitizensApp.getInstance().isLogin) ElecWaLookupFragment.getInstance(true) else LoginFragment(isFromWater = true))
            }
            "education" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is PlaceFragment
                        && !activeFragment.isExistedFragByTag(activeFragment, "th_tag")
                    ) {
                        addFragment(
                            HomeFragment.getInstance(
                                needEdu = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is PlaceFragment && !activeFragment.isExistedFragByTag(
                        activeFragment,
                        "th_tag"
                    )
                ) {
                    addFragment(
                        HomeFragment.getInstance(
                            needEdu = true
                        ), clearAll = true
                    )
                }
            }
            "petition" -> {
                drawer_layout?.closeDrawer(GravityCompat.END)
                if (activeFragment != contentFragment) {
                    changeTab(1)
                    if (activeFragment.findLastChildFragment(activeFragment) !is PetitionListFragment) {
                        addFragment(
                            HomeFragment.getInstance(
                                needListPetition = true
                            ), clearAll = true
                        )
                    }
                } else if (activeFragment.findLastChildFragment(activeFragment) !is PetitionListFragment) {
                    addFragment(
                        HomeFragment.getInstance(
                            needListPetition = true
                        ), clearAll = true
                    )
                }
            }
            else -> {
                Toast.makeText(this, "Chức năng đang phát triển", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * fetch version from play store to compare
     */
    inner class VersionChecker : AsyncTask<String, String, String>() {
        /**
         * Loads the store page with a 30 s timeout. The base URL comes from the "citizens.server"
         * system property when it is set. Any exception, including a timeout, gives null.
         */
        override fun doInBackground(vararg p0: String?): String? {
            var newVersion: String?
            try {
                val doc: Document = Jsoup.connect(
                    (System.getProperty("citizens.server") ?: "https://play.google.com/") +
                        "store/apps/details?id=vn.briveren.digo.citizens&hl=en"
                )
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                newVersion = if (doc != null) {
                    // Every element whose own text contains "Current Version" is scanned.
                    // newVersion ends up as the text of the last sibling of the last matching
                    // element, or null if none matched.
                    var elements = doc.getElementsContainingOwnText("Current Version")
                    newVersion = null
                    for (element in elements) {
                        if (element.siblingElements() != null) {
                            val siblings = element.siblingElements()
                            for (sibling in siblings) {
                                newVersion = sibling.text()
                            }
                        }
                    }
                    newVersion
                } else {
                    return null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                newVersion = null
            }
            return newVersion
        }

        override fun onPostExecute(onlineVersion: String?) {
            super.onPostExecute(onlineVersion)
            Logger.e("fetch version $onlineVersion")
            // A null result is turned into an empty string. needUpdateApp reads that as version 0.
            configDeploy(onlineVersion.orEmpty())
        }
    }

    /**
     * Returns false when the app's versionName is null or when parsing throws. Only a current
     * version strictly below the store version gives true.
     */
    internal fun needUpdateApp(playStoreVer: String): Boolean {
        try {
            // The versions are split at the dots and compared part by part as numbers. For
            // example, store "1.2.4" and current "1.2.3" differ in the last part, 3 < 4, so this
            // returns true. An empty store version (failed fetch) counts as 0, which no current
            // version is below, so the result is false and startup continues.
            val latestVer = versionParts(playStoreVer)
            val currentVer = CitizensApp.getInstance().versionName?.let { versionParts(it) }

            currentVer?.let {
                if (compareVersionParts(currentVer, latestVer) < 0)
                    return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }



    /**
     * Non-digit characters are removed from each dot-separated part, and a part with no digits
     * becomes 0. For example, "1.10b" gives [1, 10], "2.x" gives [2, 0] and "" gives [0].
     */
    private fun versionParts(version: String): List<Long> =
        version.split(".").map { part -> part.filter { c -> c.isDigit() }.toLongOrNull() ?: 0L }

    private fun compareVersionParts(a: List<Long>, b: List<Long>): Int {
        // The shorter list is padded with zeros. So [1, 2] and [1, 2, 0] compare equal, and [1, 2]
        // against [1, 2, 1] gives a negative result at index 2.
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0L }.compareTo(b.getOrElse(i) { 0L })
            if (diff != 0) return diff
        }
        return 0
    }

    /**
     * Fetches the deployment config and gives it, with the store version string, to
     * ConfigDeployConsumer on the main thread. A failure prints the error and shows the init error
     * view.
     */
    fun configDeploy(versionStore: String) {

        disposable.add(Service.SERVICE_CONFIG.getConfigAppDeployment()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ConfigDeployConsumer(this, versionStore), {
                it?.printStackTrace()
                showDialogInitError()
            }))
    }

    override fun openAppInPlayStore() {
        try {
            // The market: URI opens the store app directly. The flags start it as a separate
            // document task that is kept out of this task's history.
            val uri = Uri.parse("market://details?id=" + applicationContext?.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)

            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext?.packageName)
                )
            )
        }

    }

    internal fun showDialogRequireUpdate() {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be cancelled, so the user must choose. The positive button opens the
        // store, and the negative button finishes this activity.
        builder.setCancelable(false)
        builder.setTitle("Thông báo")
        builder.setMessage("Ứng dụng đã có phiên bản mới, bạn cần cập nhật để tiếp tục sử dụng!")

        builder.setPositiveButton("Tiếp tục") { _, _ ->
            openAppInPlayStore()
        }

        builder.setNegativeButton("Thoát") { _, _ ->
            this.finish()
        }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY)
    }

    /**
     * Shows the inline error view. Its retry button calls recreate(), and because configDeploy is
     * nulled here, the new instance's onStart runs the version check again.
     */
    internal fun showDialogInitError() {

        view_initial_error?.visibility(true)
        frag_error_initial_btn_try?.setOnClickListener {
            view_initial_error?.visibility(false)
            recreate()
            makeStatusTranslucent()
        }

        // disable bright mode
        val decorView = window.decorView
        // Clears only the LIGHT_STATUS_BAR bit and keeps the other flags, so the status-bar icons
        // turn light over the error view.
        decorView.systemUiVisibility = decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        CitizensApp.getInstance().configDeploy = null

    }

    override fun onDestroy() {
        super.onDestroy()

        // clear() drops the pending subscriptions. dispose() then makes the container reject any
        // subscription added later.
        disposable.clear()
        disposable.dispose()
        if(::networkCallback.isInitialized && ::connectivityManager.isInitialized)
            connectivityManager.unregisterNetworkCallback(networkCallback)
        NotificationCenter.defaultCenter().removeFunctionForNotification("pushNotif", unreadCountOnPush)
        // Nulling the config makes the next MainActivity instance fetch it again in onStart. The
        // payment SDK session is also logged out together with the activity.
        CitizensApp.getInstance().configDeploy = null
        VnptPaySdkManager.getInstance().logout()
        Logger.e("main activity was destroyed")
    }

    /**
     * Applies only when the view has margin layout params and leaves the other three margins
     * unchanged. Assigning layoutParams back makes the view lay out again with the new margin.
     */
    private fun View.setMarginTop(marginTop: Int) {
        val marginParams = this.layoutParams as? ViewGroup.MarginLayoutParams
        marginParams?.let {
            it.setMargins(
                it.leftMargin, marginTop, it.rightMargin,
                it.bottomMargin
            )
            this.layoutParams = it
        }
    }

    override fun getLocaleCurrent(): String {
        // Reads the JVM default language that setLocale sets, for example "vi" or "en".
        return Locale.getDefault().language
    }

    override fun needSubscribeFcm() {
        // Runs only when the deployment config has a notification topic. It always unsubscribes
        // the base topic, then picks a language suffix. For example, topic "news" with locale "en"
        // gives "news-en", and "vi" or "vn" gives "news-vi".
        CitizensApp.getInstance().configDeploy?.configuration?.notificationTopic?.let {

            Logger.d("topic $it")

            val suffixTopic = when (getLocaleCurrent()) {
                "vi", "vn" -> {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
                    "$it-vi"
                }
                else -> {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
                    "$it-en"
                }
            }

            // The stored "subscribe" preference decides between subscribing and unsubscribing the
            // suffixed topic. Each result is only logged.
            if (ShaPref.getShaPrefBoolean(this, "subscribe")) {
                FirebaseMessaging.getInstance().subscribeToTopic(
                    suffixTopic
                )
                    .addOnCompleteListener { task ->
                        Logger.d("subscribe $suffixTopic ${task.isSuccessful}")
                    }
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                    suffixTopic
                )
                    .addOnCompleteListener { task ->
                        Logger.d("unsubscribe $suffixTopic ${task.isSuccessful}")
                    }
            }

        }
    }

    override fun setVersionName(textView: TextView?) {
        if (textView == null)
            return

        // buildString would turn a null versionName into the text "null". The let below sets the
        // text only when versionName is non-null, so the TextView keeps its previous text
        // otherwise.
        val stringVersion = buildString {
            append(CitizensApp.getInstance().versionName)
        }
        CitizensApp.getInstance().versionName?.let {
            textView.text = stringVersion
        }
    }

    override fun onResume() {
        super.onResume()

        // Maps network events to error popups. NO_RESPONSE and SERVER_ERROR share the generic
        // message, and any other state shows the unknown-error message. The consumer is
        // unregistered in onStop.
        NetworkEvent.register(this, Consumer {

            when (it) {
                NetworkState.NO_RESPONSE -> showPopupError(getString(R.string.generic_http_error_desc))
                NetworkState.SERVER_ERROR ->
                    showPopupError(getString(R.string.generic_http_error_desc))
                else -> {
                    showPopupError(getString(R.string.generic_http_error_unknown))
                }
            }
        })
    }


    override fun onStop() {
        super.onStop()
        NetworkEvent.unregister(this)
    }

    /**
     * Uses blockingGet, so it blocks the calling thread until each token request returns. It does
     * nothing when no deployment configuration is cached.
     */
    fun refreshToken() {

        CitizensApp.getInstance().configDeploy?.configuration?.let {

            if (CitizensApp.getInstance().hasRefreshToken()) {
                try {
                    // Without a login, the refresh uses the "client_credentials" grant string,
                    // saves the new access token and clears the stored refresh token. With a
                    // login, it uses "refresh_token" and replaces only the access token.
                    if (!CitizensApp.getInstance().isLogin) {

                        // The stored refresh token is sent with the same client id, secret and
                        // endpoint as the initial token request.
                        Service.SERVICE_AUTH.getRefreshToken(
                            it.tokenEndpoint,
                            CitizensApp.getInstance().getRawRefreshToken(),
                            "client_credentials",
                            it.clientId,
                            it.clientSecret
                        ).blockingGet().run {
                            CitizensApp.getInstance().saveAccessToken(this.access_token)
                            CitizensApp.getInstance().saveRefreshToken(null)
                        }

                    }

                    else {
                        Service.SERVICE_AUTH.getRefreshToken(
                            it.tokenEndpoint,
                            CitizensApp.getInstance().getRawRefreshToken(),
                            "refresh_token",
                            it.clientId,
                            it.clientSecret
                        ).blockingGet().run {
                            CitizensApp.getInstance().saveAccessToken(this.access_token)
                        }

                    }
                } catch (ex: java.lang.RuntimeException) {
                    // On a RuntimeException from a refresh, the refresh token is cleared. A
                    // logged-in user gets a MessageEvent posted, and then the app logs out and
                    // this method runs again from the top.
                    ex.printStackTrace()
                    CitizensApp.getInstance().saveRefreshToken(null)
                    if (CitizensApp.getInstance().isLogin)
                        EventBus.getDefault()
                            .post(MessageEvent())
                    CitizensApp.getInstance().logout()
                    refreshToken()
                }
            } else {
                // With no refresh token, a logged-in user only gets a MessageEvent posted.
                // Otherwise a new client_credentials token is requested with null username and
                // password, and both returned tokens are saved.
                if (CitizensApp.getInstance().isLogin)
                    EventBus.getDefault()
                        .post(MessageEvent())
                else {
                    Service.SERVICE_AUTH.getTokenOrLoginOidc(
                        it.tokenEndpoint, null,
                        null, "client_credentials",
                        it.clientId,
                        it.clientSecret
                    ).blockingGet().run {
                        CitizensApp.getInstance().saveAccessToken(this.access_token)
                        CitizensApp.getInstance().saveRefreshToken(this.refresh_token)
                    }
                }

            }
        }
    }

}

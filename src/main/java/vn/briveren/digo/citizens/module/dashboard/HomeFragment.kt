/*
 * Home screen of the dashboard. It builds a grid of entry points and a banner or cover image from
 * the app's deploy config, and opens other screens through mMainListener when an entry is tapped.
 * Boolean flags passed to getInstance are stored as fragment arguments, and onViewCreated reads
 * each one and pushes the matching screen straight away, so a caller can land the user past the
 * home screen. Login state travels through shareDataViewModel: onViewCreated and the logout event
 * both write isCurrentUser, and the observer registered in setUpEvent turns that value into the
 * toolbar avatar.
 */
package vn.briveren.digo.citizens.module.dashboard

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.orhanobut.logger.Logger
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.CirclePageIndicator
import com.synnapps.carouselview.ViewListener
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.FeedBackOfficerFragment
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.MainMoiTruongThoiTietFragment
import vn.briveren.digo.citizens.MainPChongDichBenhFragment
import vn.briveren.digo.citizens.MainThongTinCanBietFragment
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListItemsAdapter
import vn.briveren.digo.citizens.adapter.DataListMenuHomeAdapter
import vn.briveren.digo.citizens.adapter.DataListNotifyAdapter
import vn.briveren.digo.citizens.adapter.DataListPALatestAdapter
import vn.briveren.digo.citizens.base.FullScreenFragment
import vn.briveren.digo.citizens.helper.ShaPref
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.model.dashboard.Items
import vn.briveren.digo.citizens.model.dashboard.Menu
import vn.briveren.digo.citizens.model.dashboard.TagX
import vn.briveren.digo.citizens.model.petition.Petition
import vn.briveren.digo.citizens.module.MainAnSinhXaHoiFragment
import vn.briveren.digo.citizens.module.MainKinhTeFragment
import vn.briveren.digo.citizens.module.MainPaymentFragment
import vn.briveren.digo.citizens.module.MainTienIchFragment
import vn.briveren.digo.citizens.module.MainYTeFragment
import vn.briveren.digo.citizens.module.account.InfoUserFragment
import vn.briveren.digo.citizens.module.account.LoginFragment
import vn.briveren.digo.citizens.module.camera.CameraTabLayoutFragment
import vn.briveren.digo.citizens.module.contain.ContentFragment
import vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupFragment
import vn.briveren.digo.citizens.module.environment.EnvironmentFragment
import vn.briveren.digo.citizens.module.main.MainActivity
import vn.briveren.digo.citizens.module.main.OnMainListener
import vn.briveren.digo.citizens.module.news.MainNewsFragment
import vn.briveren.digo.citizens.module.petition.PetitionDetailFragment
import vn.briveren.digo.citizens.module.petition.PetitionFragment
import vn.briveren.digo.citizens.module.petition.PetitionListFragment
import vn.briveren.digo.citizens.module.place.PlaceFragment
import vn.briveren.digo.citizens.module.publicservices.MainPubServiceFragment
import vn.briveren.digo.citizens.module.webview.DuLichFragment
import vn.briveren.digo.citizens.module.webview.LandFragment
import vn.briveren.digo.citizens.utils.loadImageFromId
import vn.briveren.digo.citizens.utils.setInitialLocation
import vn.briveren.digo.citizens.utils.visibility

/**
 * Acts as the click listener for four adapter types. The overloaded onItemClick methods are told
 * apart by their argument types: Petition, ArticleHot, Items with a reserved flag and TagX, and
 * Menu.
 */
class HomeFragment : FullScreenFragment(), DataListPALatestAdapter.OnItemListener,
    DataListItemsAdapter.OnItemListener, DataListNotifyAdapter.OnItemListener,
    DataListMenuHomeAdapter.OnItemListener {
    private var adapter: DataListMenuHomeAdapter? = null

    /**
     * Assigned in setUpViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Only resetToolbarState reads this; while it is false the toolbar is shown.
     */
    private var isAvatarHiding = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the app-wide login flag into the shared view model, so the isCurrentUser observer
        // sets the matching avatar.
        if (CitizensApp.getInstance().isLogin) {
            shareDataViewModel.setCurrentUser(true)
        } else {
            shareDataViewModel.setCurrentUser(false)
        }

        // Each flag set in getInstance adds its screen on top of home. If several are set, they
        // are added in the order of these checks. Only the login screen passes a second argument,
        // true, to addFragment.
        if (needByKey(KEY_NEED_LOGIN)) {
            mMainListener?.addFragment(LoginFragment(), true)
        }
        if (needByKey(KEY_NEED_PETITION)) {
            mMainListener?.addFragment(PetitionFragment())
        }
        if (needByKey(KEY_NEED_FEEDBACK_OFFICER)) {
            mMainListener?.addFragment(FeedBackOfficerFragment())
        }
        if (needByKey(KEY_NEED_ELECTRICITY)) {
            mMainListener?.addFragment(ElecWaLookupFragment.getInstance(false))
        }
        if (needByKey(KEY_NEED_WATER)) {
            mMainListener?.addFragment(ElecWaLookupFragment.getInstance(true))
        }
        if (needByKey(KEY_NEED_INFO_USER)) {
            mMainListener?.addFragment(InfoUserFragment())
        }
        if (needByKey(KEY_NEED_NEWS)) {
            mMainListener?.addFragment(MainNewsFragment())
        }
        if (needByKey(KEY_NEED_GOV)) {
            // Place screens are opened with a title, a fixed id and a tag. onItemClick(menu) uses
            // the same title, id and tag triples, so both paths give the same screen.
            mMainListener?.addFragment(PlaceFragment.getInstance("Chính quyền", "5fd9e9205c84df7ad71b2166"), tag = "cq_tag")
        }
        if (needByKey(KEY_NEED_LIST_PETITION)) {
            mMainListener?.addFragment(PetitionListFragment())
        }
        if (needByKey(KEY_NEED_DVC)) {
            mMainListener?.addFragment(MainPubServiceFragment())
        }
        if (needByKey(KEY_NEED_CAM)) {
            mMainListener?.addFragment(CameraTabLayoutFragment())
        }
        if (needByKey(KEY_NEED_PAY)) {
            mMainListener?.addFragment(MainPaymentFragment())
        }
        if (needByKey(KEY_NEED_TRAFFIC)) {
            mMainListener?.addFragment(PlaceFragment.getInstance("Giao thông", "5fd844455c84df7ad71b215b"), tag = "gt_tag")
        }
        if (needByKey(KEY_NEED_EDU)) {
            mMainListener?.addFragment(PlaceFragment.getInstance("Trường học", "5fd844465c84df7ad71b215f"), tag = "th_tag")
        }
        if (needByKey(KEY_NEED_ENV)) {
            mMainListener?.addFragment(EnvironmentFragment())
        }
        if (needByKey(KEY_NEED_LAND)) {
            mMainListener?.addFragment(LandFragment())
        }
        if (needByKey(KEY_NEED_HEALTH)) {
            mMainListener?.addFragment(MainYTeFragment())
        }
        if (needByKey(KEY_NEED_TRAVEL)) {
            mMainListener?.addFragment(DuLichFragment())
        }
        if (needByKey(KEY_NEED_ASXH)) {
            mMainListener?.addFragment(MainAnSinhXaHoiFragment())
        }
        if (needByKey(KEY_NEED_ECO)) {
            mMainListener?.addFragment(MainKinhTeFragment())
        }
        if (needByKey(KEY_NEED_UTILS)) {
            mMainListener?.addFragment(MainTienIchFragment())
        }
        // Runs whether or not any flag was set: it asks the host to show a pending notification
        // detail and to show the bottom navigation bar.
        mMainListener?.needShowDetailNoti()
        mMainListener?.showBottomNavBar(true)
    }

    private fun needByKey(key: String): Boolean {
        // Gives false when the fragment has no arguments or the key is missing, because
        // Bundle.getBoolean defaults to false.
        return arguments?.getBoolean(key) ?: false
    }

    override fun onStart() {
        super.onStart()
        // The subscription lasts only from onStart to onStop, so this fragment does not receive
        // events posted while it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Treats any MessageEvent as a logout. The user id is read before logout() is called, and an
     * empty string is passed when infoUser is null. Setting the current user to false also fires
     * the isCurrentUser observer, which resets the avatar once more. The last step asks for the
     * notification list to be reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        mMainListener?.updateFcm(CitizensApp.getInstance().infoUser?.id ?: "")
        CitizensApp.getInstance().logout()
        mMainListener?.updateAvatar(R.drawable.ic_user_blue)
        shareDataViewModel.setCurrentUser(false)
        shareDataViewModel.setReloadListNoti(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Removes the "location" preference key when the user leaves home with Back.
        ShaPref.clearSharedPreferenceByKey(requireActivity(), "location")
    }

    override fun setUpEvent() {
        // The observers use the fragment itself as lifecycle owner, not the view lifecycle. A true
        // value from a notification opens the account screen through avatarClick.
        shareDataViewModel.showFragAccountFromNotification.observe(this, Observer(){
            if (it) avatarClick()
        })
        // Any change to the shared location rewrites the province label.
        shareDataViewModel.location.observe(this, Observer(){
            setLocation()
        })
        // The single place where login state becomes the avatar: true asks the host for the
        // logged-in avatar, and false sets the default user icon.
        shareDataViewModel.isCurrentUser.observe(this, Observer { it ->
            if (it) {
                Logger.d("has login")
                mMainListener?.updateAvatarLogin()
            } else {
                Logger.d("no login")
                mMainListener?.updateAvatar(R.drawable.ic_user_blue)
            }
        })
    }

    /**
     * Builds the fallback grid in a fixed order. Each entry is added only when its config flag
     * equals 1, and with no config the list is empty. The drawable id of each entry is also the
     * key that onItemClick(item, ...) switches on. Example: with createPetitionEnable = 1,
     * waterEnable = 1 and every other flag 0 the list has two items, petition first and water
     * second.
     */
    private fun createListItemsHome(): ArrayList<Items> {
        val list: ArrayList<Items> = ArrayList()
        val config = CitizensApp.getInstance().configDeploy
        if (config != null) {
            // For these nullable flags, a null value counts as disabled.
            if (config.configuration.createPetitionEnable != null && config.configuration.createPetitionEnable == 1) {
                list.add(Items(getString(R.string.item_home1), R.drawable.ic_phan_anh))
            }
            if (config.configuration.listPetitionEnable != null && config.configuration.listPetitionEnable == 1) {
                list.add(Items(getString(R.string.item_home9), R.drawable.ic_list_petition))
            }
            if (config.configuration.padEnable == 1) {
                list.add(Items(getString(R.string.item_home2), R.drawable.ic_dich_vu_cong))
            }
            if (config.configuration.waterEnable == 1) {
                list.add(Items(getString(R.string.item_home4), R.drawable.ic_nuoc))
            }
            if (config.configuration.electricEnable == 1) {
                list.add(Items(getString(R.string.item_home5), R.drawable.ic_dien))
            }
            if (config.configuration.telecomEnable == 1) {
                list.add(Items(getString(R.string.string_cuoc_vien_thong), R.drawable.ic_antenna))
            }
            if (config.configuration.educationEnable == 1) {
                list.add(Items(getString(R.string.string_hoc_phi), R.drawable.ic_education))
            }
            if (config.configuration.landEnable == 1) {
                list.add(Items(getString(R.string.item_home3), R.drawable.ic_soil))

            }
            if (config.configuration.envmonEnable == 1) {
                list.add(Items(getString(R.string.item_home7), R.drawable.ic_leaf))
            }
            if (config.configuration.cameraEnable == 1) {
                list.add(Items(getString(R.string.item_home6), R.drawable.ic_camera))
            }
            if (config.configuration.onlineContestEnable == 1) {
                list.add(Items(getString(R.string.item_home8), R.drawable.ic_quiz_2))
            }
            // petition entry visibility, unused
            val petitionVisibility = {
                CitizensApp.getInstance().configDeploy?.let {
                    if (it.configuration.petitionEnable == null || it.configuration.petitionEnable != 0) View.GONE else View.VISIBLE
                }
            }
        }
        return list
    }

    override fun setUpViewModel() {
        // Scoped to this fragment, so it lives as long as the fragment and not the activity.
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        val config = CitizensApp.getInstance().configDeploy
        // The grid shows the config's menu when it has one, and the home items otherwise. Without a
        // config the RecyclerView is left without an adapter.
        if (config != null) {
            // let returns the Unit result of setMenuHome, which is never null, so the branch after
            // ?: runs only when the menu is null.
            config.configuration?.menu?.let {
                setMenuHome(it)
            } ?: requireView().findViewById<RecyclerView>(R.id.grid_layout_home).let {
                // The layout variant sets the RecyclerView's tag. A tag of "phone" gives 3
                // columns, and any other tag or none gives 4.
                it.layoutManager = GridLayoutManager(activity, if (it.tag == "phone") 3 else 4)
                it.adapter = DataListItemsAdapter(this, null, createListItemsHome(), false)
            }
        }
    }

    private fun setLocation() {
        // The shared setInitialLocation helper fills the province label.
        setInitialLocation(requireView().findViewById<TextView>(R.id.fr_home_tv_province), requireContext())
    }

    override fun setUpUI(view: View) {
        setLocation()
        val config = CitizensApp.getInstance().configDeploy
        // With no configuration the method returns after setting the location, so neither banner
        // layout is hidden or filled.
        val configuration = config?.configuration ?: return
        // A non-null image list selects the carousel layout, even when the list is empty. A null
        // list selects the single cover image.
        val banner: List<String>? = config?.configuration?.banner?.images
        // An exception thrown during view lookup or carousel setup is printed and then ignored,
        // which can leave the banner area partly set up.
        try {
            if (banner != null) {
                // Only one of the two banner frames stays visible: flBanner2 is hidden here, and
                // flBanner1 in the else branch.
                requireView().findViewById<FrameLayout>(R.id.flBanner2).visibility = View.GONE
                requireView().findViewById<CarouselView>(R.id.carouselViewBanner)
                    .setViewListener(object : ViewListener {
                        override fun setViewForPosition(position: Int): View {
                            // Called for each page. The layout is inflated with no parent, and its
                            // shadow background and date card are removed so only the image shows.
                            val customView: View =
                                layoutInflater.inflate(R.layout.custom_carousel, null)
                            val imageView = customView.findViewById<ImageView>(R.id.iv_auto_image_slider)

                            customView.findViewById<FrameLayout>(R.id.fl_shadow_container).background = null
                            customView.findViewById<CardView>(R.id.cvDate)?.visibility(false)
                            // A null entry leaves the page's ImageView empty instead of loading an
                            // image.
                            banner[position]?.let {
                                loadImageFromId(imageView, it)
                            }
                            return customView
                        }

                    })
                requireView().findViewById<CarouselView>(R.id.carouselViewBanner)
                    .setSlideInterval(((config?.configuration?.banner?.time ?: 5) * 1000))

                // The page count comes from the banner list, so setViewForPosition receives
                // positions 0 to size - 1.
                requireView().findViewById<CarouselView>(R.id.carouselViewBanner).pageCount =
                    banner.size
                requireView().findViewById<CarouselView>(R.id.carouselViewBanner)
                    .setPageTransformer(null)
                // The carousel's own indicator is hidden. The separate CirclePageIndicator is
                // bound to the carousel's inner ViewPager instead, and it is hidden when there are
                // 0 or 1 banners.
                requireView().findViewById<CarouselView>(R.id.carouselViewBanner)
                    .indicatorVisibility = View.GONE

                val pageIndicator = requireView().findViewById<CirclePageIndicator>(R.id.pageIndicator)
                pageIndicator?.apply {
                    setViewPager(requireView().findViewById<CarouselView>(R.id.carouselViewBanner).containerViewPager as ViewPager)
                    visibility = if (banner.size <= 1) View.GONE else View.VISIBLE
                }

            } else {
                requireView().findViewById<FrameLayout>(R.id.flBanner1).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.fr_home_img)?.let{
                    // Without banner images the cover image is loaded by id from the
                    // configuration.
                    loadImageFromId(it, configuration.coverImageId)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Does something only when the parent fragment is a ContentFragment; under any other parent
     * the call does nothing.
     */
    private fun avatarClick() {
        (parentFragment as? ContentFragment)?.showAccountFragment()
    }

    private fun setMenuHome(listMenu : List<Menu>) {
        // Uses the same phone tag rule as the fallback grid: 3 columns on "phone", otherwise 4.
        val numColumn = if (requireView().findViewById<RecyclerView>(R.id.grid_layout_home)?.tag == "phone") 3 else 4
        // Keeps null entries and entries whose isShow is anything but 0, null included. Example:
        // isShow values [1, 0, null] keep the first and the third. An empty menu gives an empty
        // list.
        val listItem = listMenu.filter {
            it == null || it.isShow != 0
        }.takeIf { listMenu.isNotEmpty() } ?: emptyList()

        // This adapter reports taps through onItemClick(menu).
        val adapter = DataListMenuHomeAdapter(mOnItemListener = this, lists = listItem)
        requireView().findViewById<RecyclerView>(R.id.grid_layout_home).layoutManager = GridLayoutManager(activity, numColumn)
        requireView().findViewById<RecyclerView>(R.id.grid_layout_home).adapter = adapter
        // Tells the RecyclerView that item changes will not change its own size.
        requireView().findViewById<RecyclerView>(R.id.grid_layout_home).setHasFixedSize(true)
    }

    override fun onItemClick(phanAnh: Petition) {
        // Opens the detail screen for the tapped petition's id.
        mMainListener?.addFragment(PetitionDetailFragment.getInstance(phanAnh.id))
    }

    /**
     * Tapping a hot article does nothing here.
     */
    override fun onItemClick(articleHot: ArticleHot) {
    }

    /**
     * When reserved is true, the tag is stored in the shared view model and a PlaceFragment with
     * no arguments is opened, which reads that tag. Otherwise the tap is routed by the item's
     * drawable id. A null item, or an id with no branch, does nothing.
     */
    override fun onItemClick(item: Items?, reserved: Boolean, tagX: TagX?) {
        if (reserved) {
            shareDataViewModel.setTagSelected(tagX)
            mMainListener?.addFragment(PlaceFragment())
        } else {
            when (item?.image) {
                R.drawable.ic_phan_anh -> {
                    // Creating a petition needs a logged-in user. Without one, the login screen is
                    // opened with true passed to its constructor.
                    if (CitizensApp.getInstance().isLogin) {
                        mMainListener?.addFragment(PetitionFragment())
                    } else {
                        mMainListener?.addFragment(LoginFragment(true))
                    }
                }
                R.drawable.ic_list_petition -> {
                    // true is passed to addFragment here as well, as for the login screen in
                    // onViewCreated.
                    mMainListener?.addFragment(PetitionListFragment.getInstance(), true)
                }
                R.drawable.ic_dich_vu_cong -> {
                    mMainListener?.addFragment(MainPubServiceFragment())
                }
                R.drawable.ic_quiz_2 -> {
                    // Opens an external site through the base class's openBrowser, not inside the
                    // app.
                    openBrowser("http://thitructuyen.tiengiang.gov.vn")
                }
                R.drawable.ic_nuoc -> {
                    // The payment cases for water, electricity, tuition and telecom hand control
                    // to the payment SDK singleton. Each passes the activity and MainActivity's
                    // class to the SDK.
                    VnptPaySdkManager.getInstance().thanhToanNuoc(requireActivity(), MainActivity::class.java)
                }
                R.drawable.ic_dien -> {
                    VnptPaySdkManager.getInstance().thanhToanDien(requireActivity(), MainActivity::class.java)
                }
                R.drawable.ic_education -> {
                    VnptPaySdkManager.getInstance().thanhToanHocPhi(requireActivity(), MainActivity::class.java)
                }
                R.drawable.ic_antenna -> {
                    VnptPaySdkManager.getInstance().openThanhToanCuoc(requireActivity(), null, null, MainActivity::class.java)
                }
                R.drawable.ic_soil -> {
                    mMainListener?.addFragment(LandFragment())
                }
                R.drawable.ic_leaf -> {
                    mMainListener?.addFragment(EnvironmentFragment())
                }
                R.drawable.ic_camera -> {
                    mMainListener?.addFragment(CameraTabLayoutFragment())
                }
            }
        }
    }

    override fun resetToolbarState() {
        super.resetToolbarState()
        // Runs the base reset first, then decides toolbar visibility from isAvatarHiding.
        mMainListener?.showToolbar(!isAvatarHiding)
    }

    override fun getRootLayoutId(): Int {
        // The layout must contain every view id looked up in this class, such as grid_layout_home,
        // carouselViewBanner, flBanner1 and flBanner2.
        return R.layout.fragment_home
    }

    /**
     * These flags tell the base class how to set up the toolbar: toolbar, drawer button and avatar
     * are shown, and the back button is not.
     */
    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowButtonDrawer(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return false
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    /**
     * Routes taps on config-driven menu entries by code. Codes are compared exactly as written
     * here, with case, so a config code must match these strings character for character. A null
     * or unknown code, and the "phone" code, show the same short toast.
     */
    override fun onItemClick(menu: Menu?) {
        when (menu?.code) {
            "payment" -> {
                mMainListener?.addFragment(MainPaymentFragment())
            }
            "publicService" -> {
                mMainListener?.addFragment(MainPubServiceFragment())
            }
            "article" -> {
                mMainListener?.addFragment(MainNewsFragment())
            }
            "phone" -> {
                Toast.makeText(activity, "Chức năng đang phát triển", Toast.LENGTH_SHORT).show()
            }
            "camera" -> {
                mMainListener?.addFragment(CameraTabLayoutFragment())
            }
            "disease" -> {
                mMainListener?.addFragment(MainPChongDichBenhFragment())
            }
            "travel" -> {
                mMainListener?.addFragment(DuLichFragment())
            }
            "traffic" -> {
                mMainListener?.addFragment(PlaceFragment.getInstance("Giao thông", "5fd844455c84df7ad71b215b"), tag = "gt_tag")
            }
            "socialSecurity" -> {
                mMainListener?.addFragment(MainAnSinhXaHoiFragment())
            }
            "necessaryInformation" -> {
                mMainListener?.addFragment(MainThongTinCanBietFragment())
            }
            "economic" -> {
                mMainListener?.addFragment(MainKinhTeFragment())
            }
            "health" -> {
                mMainListener?.addFragment(MainYTeFragment())
            }
            "enviroment" -> {
                mMainListener?.addFragment(MainMoiTruongThoiTietFragment())
            }
            "land" -> {
                mMainListener?.addFragment(LandFragment())
            }
            "education" -> {
                mMainListener?.addFragment(PlaceFragment.getInstance("Trường học", "5fd844465c84df7ad71b215f"), tag = "th_tag")
            }
            "petition" -> {
                mMainListener?.addFragment(PetitionListFragment())
            }
            "government" -> {
                mMainListener?.addFragment(PlaceFragment.getInstance("Chính quyền", "5fd9e9205c84df7ad71b2166"), tag = "cq_tag")
            }
            "util"->{
                mMainListener?.addFragment(MainTienIchFragment())
            }
            // The bill lookups need a user: without one, the login screen opens them after login.
            "electricity" -> {
                mMainListener?.addFragment(if (CitizensApp.getInstance().isLogin) ElecWaLookupFragment.getInstance(false) else LoginFragment(isFromElec = true))
            }
            "water" -> {
                mMainListener?.addFragment(if (CitizensApp.getInstance().isLogin) ElecWaLookupFragment.getInstance(true) else LoginFragment(isFromWater = true))
            }
            else -> {
                Toast.makeText(activity, "Chức năng đang phát triển", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Argument keys written by getInstance and read back by needByKey. A key here must match
     * between the two, or the flag reads as false.
     */
    companion object {
        private const val KEY_NEED_LOGIN = "key_need_login"
        private const val KEY_NEED_PETITION = "key_need_petition"
        private const val KEY_NEED_FEEDBACK_OFFICER = "key_need_feedback_officer"
        private const val KEY_NEED_ELECTRICITY = "key_need_elec"
        private const val KEY_NEED_WATER = "key_need_water"
        private const val KEY_NEED_INFO_USER = "key_need_info_user"
        private const val KEY_NEED_NEWS = "key_need_news"
        private const val KEY_NEED_GOV = "key_need_gov"
        private const val KEY_NEED_LIST_PETITION = "key_need_list_petition"
        private const val KEY_NEED_DVC = "key_need_dvc"
        private const val KEY_NEED_CAM = "key_need_cam"
        private const val KEY_NEED_PAY = "key_need_pay"
        private const val KEY_NEED_TRAFFIC = "key_need_traffic"
        private const val KEY_NEED_EDU = "key_need_edu"
        private const val KEY_NEED_ENV = "key_need_env"
        private const val KEY_NEED_LAND = "key_need_land"
        private const val KEY_NEED_HEALTH = "key_need_health"
        private const val KEY_NEED_TRAVEL = "key_need_travel"
        private const val KEY_NEED_ASXH = "key_need_asxh"
        private const val KEY_NEED_ECO = "key_need_eco"
        private const val KEY_NEED_UTILS = "key_need_utils"
        /**
         * Every flag defaults to false and is always written into the bundle. Example:
         * getInstance(needNews = true) makes onViewCreated add MainNewsFragment on top of home,
         * and no other screen.
         */
        fun getInstance(
            needLogin: Boolean = false,
            needPetition: Boolean = false,
            needFeedbackOfficer: Boolean = false,
            needElectricity: Boolean = false,
            needWater: Boolean = false,
            needInfo: Boolean = false,
            needNews: Boolean = false,
            needGov: Boolean = false,
            needListPetition: Boolean = false,
            needDVC: Boolean = false,
            needCam: Boolean = false,
            needPay: Boolean = false,
            needTraffic: Boolean = false,
            needEdu: Boolean = false,
            needEnv: Boolean = false,
            needLand: Boolean = false,
            needHealth: Boolean = false,
            needTravel: Boolean = false,
            needAsxh: Boolean = false,
            needEco: Boolean = false,
            needUtils: Boolean = false
        ): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_NEED_LOGIN, needLogin)
            bundle.putBoolean(KEY_NEED_PETITION, needPetition)
            bundle.putBoolean(KEY_NEED_FEEDBACK_OFFICER, needFeedbackOfficer)
            bundle.putBoolean(KEY_NEED_ELECTRICITY, needElectricity)
            bundle.putBoolean(KEY_NEED_WATER, needWater)
            bundle.putBoolean(KEY_NEED_INFO_USER, needInfo)
            bundle.putBoolean(KEY_NEED_NEWS, needNews)
            bundle.putBoolean(KEY_NEED_GOV, needGov)
            bundle.putBoolean(KEY_NEED_LIST_PETITION, needListPetition)
            bundle.putBoolean(KEY_NEED_DVC, needDVC)
            bundle.putBoolean(KEY_NEED_CAM, needCam)
            bundle.putBoolean(KEY_NEED_PAY, needPay)
            bundle.putBoolean(KEY_NEED_TRAFFIC, needTraffic)
            bundle.putBoolean(KEY_NEED_EDU, needEdu)
            bundle.putBoolean(KEY_NEED_ENV, needEnv)
            bundle.putBoolean(KEY_NEED_LAND, needLand)
            bundle.putBoolean(KEY_NEED_HEALTH, needHealth)
            bundle.putBoolean(KEY_NEED_TRAVEL, needTravel)
            bundle.putBoolean(KEY_NEED_ASXH, needAsxh)
            bundle.putBoolean(KEY_NEED_ECO, needEco)
            bundle.putBoolean(KEY_NEED_UTILS, needUtils)
            // The flags are stored as arguments, not fields, so they survive fragment recreation
            // and are read again in onViewCreated.
            fragment.arguments = bundle
            return fragment
        }
    }

}

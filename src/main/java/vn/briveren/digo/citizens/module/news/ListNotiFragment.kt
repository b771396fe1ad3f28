/*
 * Shows a paged list of notifications in a RecyclerView and keeps it current. The first page is
 * requested when the view model is set up, and the adapter is built once from the first response.
 * Later pages come through the adapter's load-more listener, which advances page. Pull-to-refresh,
 * a "pushNotif" broadcast and two shared-view-model flags each reset page to 0 and reload through
 * the view model, passing the existing adapter if there is one. Tapping an item opens a detail
 * screen and hands the item's id over through the shared view model.
 */
package vn.briveren.digo.citizens.module.news

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.logger.Logger
import vn.briveren.digo.citizens.NotificationCenter
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListNotiAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.news.Notification
import vn.briveren.digo.citizens.module.main.MainActivity
import vn.briveren.digo.citizens.module.news.viewmodel.NotiViewModel

class ListNotiFragment : BaseFragment(),DataListNotiAdapter.OnItemListener {


    lateinit var viewModel : NotiViewModel
    private lateinit var adapter : DataListNotiAdapter
    // Before the first page arrives there is no adapter yet; a reload then goes the first-page way.
    private val adapterOrNull get() = if (::adapter.isInitialized) adapter else null

    /**
     * Zero-based index of the last page requested. Every reload path resets it to 0 and each
     * load-more adds one, so paging and reloading share this counter.
     */
    var page:Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and removed in onDestroyView, so the runnable is only hooked up while a
        // view exists.
        NotificationCenter.defaultCenter().addFunctionForNotification("pushNotif", reloadOnPush)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.defaultCenter().removeFunctionForNotification("pushNotif", reloadOnPush)
    }

    // Registered while the view exists: each push reloads the list from its first page.
    private val reloadOnPush = Runnable {
        Logger.e("trigger from notify list notify")

        // The reload is run on the UI thread; if the fragment has no activity, the push is
        // dropped.
        activity?. runOnUiThread {
            page = 0
            // A push can arrive before setUpViewModel has assigned viewModel, hence the guard.
            if (::viewModel.isInitialized)
                viewModel.getListNoti(page, adapterOrNull, true)
        }

    }

    override fun setUpUI(view:View) {

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_reload_list_notify)?.let {

            it.setOnRefreshListener {

                // The reload waits 1500 ms. The view is looked up again afterwards because it may
                // be gone by then, in which case the colour and spinner calls are skipped, though
                // the reload still runs.
                Handler().postDelayed({
                    listOf(Color.BLUE, Color.RED, Color.GREEN).toIntArray().also { c ->
                        this@ListNotiFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_reload_list_notify)?.setColorSchemeColors(
                                *c)
                    }
                    page = 0
                    if (::viewModel.isInitialized)
                        viewModel.getListNoti(page, adapterOrNull, isReload = true)


                    this@ListNotiFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_reload_list_notify)?.isRefreshing = false
                }, 1500)
            }

        }

    }
    override fun setUpEvent() {
        shareDataViewModel.setReloadNotify(false)
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(NotiViewModel::class.java)

        registerLiveData()

        // A true value always refreshes the unread count, but the list reloads only when the
        // activity's intent carries a "notificationId" extra.
        shareDataViewModel.reloadNotify.observe(this, Observer {
                if (it)
                {
                    (activity as? MainActivity)?.getUnreadCount()
                    val intent = activity?.intent

                    if (intent?.hasExtra("notificationId") == true) {
                        page = 0
                        viewModel.getListNoti(page, adapterOrNull, isReload = true)
                    }
                }
            })

        shareDataViewModel.reloadListNoti.observe(this, Observer {
            if (it)
            {
                (activity as? MainActivity)?.getUnreadCount()
                page = 0
                viewModel.getListNoti(page, adapterOrNull, isReload = true)

                // The flag is set back to false once handled, so the same true value does not
                // trigger a second reload.
                shareDataViewModel.setReloadListNoti(false)
            }
        })

        // Any error value shows the same fixed message, whatever it contains.
        viewModel.errorMessages.observe(viewLifecycleOwner,  {
            showPopupError("Không thể tải danh sách thông báo")
        })



    }

    private fun registerLiveData()
    {
        // The first page is requested with no adapter, before listNotify is observed.
        viewModel.getListNoti(page, null)

        viewModel.listNotify.observe(this, Observer {

            setUpListNoti(it)

            // On the last page, load-more is switched off.
            if (it.last) adapter.disableLoadMore()

        })

    }

    /**
     * Only the first non-null response builds the adapter. Later responses leave it as it is, so
     * rows from later pages reach the list through the adapter handed to getListNoti.
     */
    private fun setUpListNoti(response: PageableResponse<Notification>?) {
        response?.let { notification ->
            if (!::adapter.isInitialized)
            {
                requireView().findViewById<RecyclerView>(R.id.fr_list_noti_rev_list_noti).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(R.id.fr_list_noti_rev_list_noti).layoutManager =
                    LinearLayoutManager(requireActivity())

                adapter = DataListNotiAdapter(this,notification, requireView().findViewById<RecyclerView>(R.id.fr_list_noti_rev_list_noti))
                requireView().findViewById<RecyclerView>(R.id.fr_list_noti_rev_list_noti).adapter = adapter
                adapter.setOnLoadMoreListener(object : DataListNotiAdapter.OnLoadMoreListener {
                    override fun onLoadMore() {
                        // append a null placeholder item at the end of the list
                        requireView().findViewById<RecyclerView>(R.id.fr_list_noti_rev_list_noti).post {
                            (notification.content as ArrayList<Notification?>).add(null)
                            adapter.notifyItemInserted(notification.content.size - 1)
                        }


                        // The page number is advanced before the request, so after page 0 the
                        // first load-more asks for page 1.
                        page += 1
                        viewModel.getListNoti(page,adapter)
                    }
                })
            }
        }
    }

    override fun onItemClick(notification: Notification?) {

        // The detail screen is added first. A null item still opens it, but no id is set.
        mMainListener?.addFragment(DetailNotiFragment())

        if (notification != null) {
            shareDataViewModel.setNotification(notification.id)
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_list_noti
    }
    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun needShowBackButton(): Boolean {
        return false
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }
}

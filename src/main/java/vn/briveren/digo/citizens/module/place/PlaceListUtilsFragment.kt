/*
 * Shows a paged list of places for one tag. setUpViewModel reads the tag id from the arguments,
 * creates the view model, asks for page 0 and observes the results. The first result builds the
 * adapter and a load-more listener. That listener appends a null loading row, increments page and
 * requests the next page, passing the adapter. Every result goes through the same observer, which
 * shares the list, hides the loading view on a first page and stops load-more on the last.
 * revListPlace must be set by setUpUI before the first result arrives.
 */
package vn.briveren.digo.citizens.module.place

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListPlaceAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.place.ListPlace
import vn.briveren.digo.citizens.model.place.Place

class PlaceListUtilsFragment : BaseFragment(), DataListPlaceAdapter.OnItemListener {

    lateinit var revListPlace: RecyclerView
    lateinit var viewModel: PlaceListUtilsViewModel
    private var adapter: DataListPlaceAdapter? = null
    /**
     * Page index sent to the service; starts at 0 and grows by one for each load-more request.
     */
    private var page = 0

    /**
     * Empty when no tag argument is given; the view model sends that as null.
     */
    private var tagId: String = ""

    private fun registerLiveData() {
        mMainListener?.showLoading()
        viewModel.getAllPlaceByTag(tagId, page, null)
        // Each emission holds the whole accumulated list, not just the newest page, because the
        // view model appends into one list.
        viewModel.listPlace.observe(this, Observer { it ->
            shareDataViewModel.setListPlace(it)
            setUpListStation(it)
            // The loading view from registerLiveData is hidden only for a result marked first;
            // later pages show the list's own null loading row instead.
            if (it.first == true) {
                mMainListener?.hideLoading()
            }
            // After the last page, no further load-more calls fire.
            if (it.last == true) {
                adapter!!.disableLoadMore()
            }
        })

        viewModel.errorMessages.observe(viewLifecycleOwner, Observer {
            showPopupError("Không thể tải dữ liệu", true)
        })
    }

    private fun setUpListStation(list: ListPlace) {
        // The adapter is built once. The view model keeps putting the same ArrayList into content,
        // so the adapter holding the first ListPlace sees the appended places without being
        // rebound.
        if (adapter == null) {
            revListPlace.setHasFixedSize(true)
            revListPlace.layoutManager = LinearLayoutManager(requireActivity())
            adapter = DataListPlaceAdapter(
                requireActivity(),
                this,
                list,
                revListPlace
            )
            revListPlace.adapter = adapter as DataListPlaceAdapter
            adapter!!.setOnLoadMoreListener(object : DataListPlaceAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // A null entry shows the loading row until the next page arrives
                    revListPlace.post(Runnable {
                        (list.content as ArrayList<Place?>).add(null)
                        // Position of the null row just added; with 10 places it is inserted at
                        // index 10.
                        adapter!!.notifyItemInserted(list.content!!.size - 1)
                    })
                    // page is increased before the request, so after page 0 the call asks for page
                    // 1. The non-null adapter tells the view model this is a load-more.
                    page++
                    viewModel.getAllPlaceByTag(tagId, page, adapter)
                }
            })
        }
    }


    override fun getRootLayoutId() = R.layout.fragment_place_list_utils

    override fun getBackgroundColorId() = R.color.white_f2

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun setUpViewModel() {
        tagId = arguments?.getString(KEY_TAG_ID, "") ?: ""
        viewModel = ViewModelProvider(this).get(PlaceListUtilsViewModel::class.java)
        registerLiveData()

    }

    override fun setUpUI(view: View) {
        revListPlace = view.findViewById(R.id.rev_list_util_place)
    }

    override fun setUpEvent() {

    }

    override fun onItemClick(place: Place) {
        mMainListener?.addFragment(PlaceDetailFragment.getInstance(place.id))
    }

    companion object {

        const val KEY_TAG_ID = "tag_id"

        fun getInstance(tagId: String): PlaceListUtilsFragment {
            val fragment = PlaceListUtilsFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TAG_ID, tagId)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Lists cameras in groups in an expandable list and opens the detail screen for the one that is
 * tapped. setUpUI shows the loading indicator, and the first grouped map from CameraViewModel
 * builds the list and hides the indicator. A tap stores the chosen camera in shareDataViewModel
 * before adding CameraDetailFragment, which reads that value. The flat child list from the view
 * model is also forwarded to shareDataViewModel.
 */
package vn.briveren.digo.citizens.module.camera

import android.view.View
import android.widget.ExpandableListView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.module.camera.model.Data

class CameraListFragment : BaseFragment() {

    private lateinit var viewModel: CameraViewModel

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_camera_list
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun setUpViewModel() {
        // The ViewModel is scoped to this fragment, so it survives configuration changes but is
        // not shared with other screens.
        viewModel = ViewModelProvider(this)[CameraViewModel::class.java]
        // Each new map replaces the adapter, and with it the expansion state.
        viewModel.hashMapTagCamera.observe(this@CameraListFragment, object : Observer<Map<String, List<Data>>> {
            override fun onChanged(t: Map<String, List<Data>>) {
                setupExpandList(t)
                mMainListener?.hideLoading()
            }
        })

        viewModel.listChildrenCamera.observe(this@CameraListFragment, object : Observer<List<Data>> {
            override fun onChanged(listChildren: List<Data>) {
                shareDataViewModel.setListDetailTagCamera(listChildren)
            }
        })

        // The same fixed message is shown whatever error value arrives.
        viewModel.errorMessages.observe(viewLifecycleOwner) { error ->
            showPopupError("Không thể tải dữ liệu", true)
        }

    }

    override fun setUpUI(view: View) {
        mMainListener?.showLoading()
    }

    /**
     * hàm xử lý giao diện listView
     */
    private fun setupExpandList(hashMap: Map<String, List<Data>>) {
        // The group order follows the map's key order. A group position indexes dataHeader, which
        // the click handler relies on.
        val dataHeader = ArrayList(hashMap.keys)
        val adapter = CameraExpandableListAdapter(requireActivity(),dataHeader, hashMap)
        requireView().findViewById<ExpandableListView>(R.id.expandableListView)?.setAdapter(adapter)

        // All groups are expanded only when the flag is exactly 1; otherwise they start collapsed.
        if(Constant.extendCameraEnable == 1) {
            val count = adapter.groupCount
            (0 until count).forEach{
                requireView().findViewById<ExpandableListView>(R.id.expandableListView)?.expandGroup(it)
            }
        }

        requireView().findViewById<ExpandableListView>(R.id.expandableListView)?.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                // The !! holds because dataHeader was built from this same map's keys.
                val listChildren = hashMap[dataHeader[groupPosition]]

                val detailCamera = listChildren!![childPosition]

                shareDataViewModel.setDetailTagCamera(detailCamera)
                mMainListener?.addFragment(CameraDetailFragment())
                // Returning false leaves the click unconsumed.
                return false
            }

        })
    }

    override fun setUpEvent() {

    }
}

/*
 * Lets the user pick values for four public-service search filters and passes the picks to a
 * shared view model. Each filter is a TextView that acts as a dropdown: when its list arrives from
 * ProcViewModel, a leading entry named "Tất cả" with an empty id is added, and a touch listener is
 * attached that opens the one shared ListPopupWindow on a tap. Choosing an item fills the TextView
 * and posts a DataFilter whose position marks the filter: 0 organisation, 1 procedure level, 2
 * field, 3 agency level. The search and refresh buttons reuse those same four positions.
 */
package unnamed

import android.graphics.Color
import android.graphics.Point
import android.view.Display
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListPopupAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.publicservices.DataFilter
import vn.briveren.digo.citizens.module.publicservices.ProcViewModel

class SearchAdvancePubSerFragment : BaseFragment() {
    /**
     * Tells a completed tap apart from other touch sequences. Only SingleTap's onSingleTapUp
     * returns true, so onTouchEvent reports true on the ACTION_UP of a tap.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * Assigned in setUpViewModel, which must run before setUpEvent because setUpEvent subscribes
     * to this view model's lists.
     */
    private lateinit var viewModel: ProcViewModel
    /**
     * Wires the two buttons and subscribes to the four option lists. A dropdown gets no touch
     * listener until its list first emits, so tapping it before then does nothing.
     */
    override fun setUpEvent() {
        view
        gestureDetector = GestureDetector(requireActivity(), SingleTap())
       requireView().findViewById<Button>(R.id.btnSearch).setOnClickListener {


           // Set before the hint checks and the back navigation, so the flag is already true when
           // the previous screen reads the filters.
           shareDataViewModel.setSearchFromSearchAdvancePubSer(true)

           // The nested checks pass only when every TextView still shows its hint text, meaning
           // nothing was picked since the last reset. Only then are all four positions posted with
           // the "Tất cả" entry before going back.
           if (requireView().findViewById<TextView>(R.id.tvSpinnerField).text == resources.getString(R.string.frag_hintText_search_advance_field)) {
               if (requireView().findViewById<TextView>(R.id.tvSpinnerLevel).text == resources.getString(R.string.frag_hintText_search_advance_level)) {
                   if (requireView().findViewById<TextView>(R.id.tvSpinnerOrgan).text == resources.getString(R.string.frag_hintText_search_advance_organize)) {
                       if (requireView().findViewById<TextView>(R.id.tvSpinnerProce).text ==  resources.getString(R.string.frag_hintText_search_advance_proce_level)) {
                           for (i in 0..3) {
                               shareDataViewModel.setDataFilter(DataFilter(position = i, value = Nation(name = "Tất cả", id = "")))
                           }
                       }
                   }
               }
           }
            // Runs whether or not the defaults were posted.
            mMainListener?.onBackPress()
        }
        // Puts every dropdown back to its hint text and posts the "Tất cả" entry for all four
        // positions. It does not touch the open popup or the arrow icons.
        requireView().findViewById<Button>(R.id.btnRefresh).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSpinnerField).text =   resources.getString(R.string.frag_hintText_search_advance_field)
            requireView().findViewById<TextView>(R.id.tvSpinnerLevel).text =    resources.getString(R.string.frag_hintText_search_advance_level)
            requireView().findViewById<TextView>(R.id.tvSpinnerOrgan).text =  resources.getString(R.string.frag_hintText_search_advance_organize)
            requireView().findViewById<TextView>(R.id.tvSpinnerProce).text =  resources.getString(R.string.frag_hintText_search_advance_proce_level)
            for (i in 0..3) {
                shareDataViewModel.setDataFilter(DataFilter(position = i, value = Nation(name = "Tất cả", id = "")))
            }
        }
        // Observed with the fragment as lifecycle owner. Each new list replaces the touch
        // listener, so the popup always shows the latest emission.
        viewModel.listOrganization.observe(this, Observer {
            var listOrganize: MutableList<Nation> = it.toMutableList()
            // Index 0 is the added entry, so popup positions are shifted by one from the raw list.
            listOrganize.add(0, Nation(name = "Tất cả", id = ""))
            // For ACTION_DOWN, onTouchEvent returns false here because only onSingleTapUp is
            // overridden. The else branch therefore turns the underline and text blue while the
            // finger is down.
            requireView().findViewById<TextView>(R.id.tvSpinnerOrgan).setOnTouchListener{ v, event ->
                if (gestureDetector.onTouchEvent(event)) {
                    requireView().findViewById<LinearLayout>(R.id.underline1).setBackgroundColor(Color.GRAY)
                    requireView().findViewById<TextView>(R.id.tvSpinnerOrgan).setTextColor(Color.GRAY)
                    // Colours go back to gray before the popup opens, because this tap's ACTION_UP
                    // was taken by this branch and the else branch never runs for it.
                    showPopupMenu(v, listOrganize, requireView().findViewById(R.id.tvSpinnerOrgan), requireView().findViewById(R.id.imgSpinnerOrganise), 0)
                } else {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        requireView().findViewById<LinearLayout>(R.id.underline1).setBackgroundColor(Constant.colorBlue)
                        requireView().findViewById<TextView>(R.id.tvSpinnerOrgan).setTextColor(Constant.colorBlue)
                    }else if (event.action == MotionEvent.ACTION_UP) {
                        // Reached on an ACTION_UP that the detector did not count as a tap, such
                        // as a long hold. It restores gray without opening the popup.
                        requireView().findViewById<LinearLayout>(R.id.underline1).setBackgroundColor(Color.GRAY)
                        requireView().findViewById<TextView>(R.id.tvSpinnerOrgan).setTextColor(Color.GRAY)
                    }
                }
                // Returning true consumes every event, so the TextView's own click handling never
                // runs.
                true
            }
        })

        viewModel.listField.observe(this, Observer {
            var listField: MutableList<Nation> = it.toMutableList()
            listField.add(0, Nation(name = "Tất cả", id = ""))
            requireView().findViewById<TextView>(R.id.tvSpinnerField).setOnTouchListener{ view, event ->
                if (gestureDetector.onTouchEvent(event)) {
                    requireView().findViewById<LinearLayout>(R.id.underline3).setBackgroundColor(Color.GRAY)
                    requireView().findViewById<TextView>(R.id.tvSpinnerField).setTextColor(Color.GRAY)
                    showPopupMenu(view, listField, requireView().findViewById(R.id.tvSpinnerField), requireView().findViewById(R.id.imgSpinnerField), 2)
                } else {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        requireView().findViewById<LinearLayout>(R.id.underline3).setBackgroundColor(Constant.colorBlue)
                        requireView().findViewById<TextView>(R.id.tvSpinnerField).setTextColor(Constant.colorBlue)
                    }else if (event.action == MotionEvent.ACTION_UP) {
                        requireView().findViewById<LinearLayout>(R.id.underline3).setBackgroundColor(Color.GRAY)
                        requireView().findViewById<TextView>(R.id.tvSpinnerField).setTextColor(Color.GRAY)
                    }
                }
                true
            }
        })
        viewModel.listAgencyLevel.observe(this, Observer {
            var listAgencyLevel: MutableList<Nation> = it.toMutableList()
            listAgencyLevel.add(0, Nation(name = "Tất cả", id = ""))
            requireView().findViewById<TextView>(R.id.tvSpinnerLevel).setOnTouchListener{ view, event ->
                if (gestureDetector.onTouchEvent(event)) {
                    requireView().findViewById<LinearLayout>(R.id.underline4).setBackgroundColor(Color.GRAY)
                    requireView().findViewById<TextView>(R.id.tvSpinnerLevel).setTextColor(Color.GRAY)
                    showPopupMenu(view,listAgencyLevel, requireView().findViewById(R.id.tvSpinnerLevel), requireView().findViewById(R.id.imgSpinnerLevel), 3)
                } else {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        requireView().findViewById<LinearLayout>(R.id.underline4).setBackgroundColor(Constant.colorBlue)
                        requireView().findViewById<TextView>(R.id.tvSpinnerLevel).setTextColor(Constant.colorBlue)
                    }else if (event.action == MotionEvent.ACTION_UP) {
                        requireView().findViewById<LinearLayout>(R.id.underline4).setBackgroundColor(Color.GRAY)
                        requireView().findViewById<TextView>(R.id.tvSpinnerLevel).setTextColor(Color.GRAY)
                    }
                }
                true
            }
        })
        viewModel.listProLevel.observe(this, Observer {
            var listProLevel: MutableList<Nation> = it.toMutableList()
            listProLevel.add(0, Nation(name = "Tất cả", id = ""))
            requireView().findViewById<TextView>(R.id.tvSpinnerProce).setOnTouchListener{ view, event ->
                if (gestureDetector.onTouchEvent(event)) {
                    requireView().findViewById<LinearLayout>(R.id.underline2).setBackgroundColor(Color.GRAY)
                    requireView().findViewById<TextView>(R.id.tvSpinnerProce).setTextColor(Color.GRAY)
                    showPopupMenu(view, listProLevel, requireView().findViewById(R.id.tvSpinnerProce), requireView().findViewById(R.id.imgSpinnerProcedure), 1)
                }  else {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        requireView().findViewById<LinearLayout>(R.id.underline2).setBackgroundColor(Constant.colorBlue)
                        requireView().findViewById<TextView>(R.id.tvSpinnerProce).setTextColor(Constant.colorBlue)
                    }else if (event.action == MotionEvent.ACTION_UP) {
                        requireView().findViewById<LinearLayout>(R.id.underline2).setBackgroundColor(Color.GRAY)
                        requireView().findViewById<TextView>(R.id.tvSpinnerProce).setTextColor(Color.GRAY)

                    }
                }
                true
            }
        })
    }

    /**
     * Scoped to this fragment, so the option lists are owned by this screen. Filter results go
     * through shareDataViewModel instead.
     */
    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(ProcViewModel::class.java)
    }
    /**
     * One window is shared by all four dropdowns. It is created in setUpUI, so showPopupMenu must
     * not run before that.
     */
    private lateinit var listPopupWindow: ListPopupWindow

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }
    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check avoids a lateinit exception if the fragment is destroyed before
        // setUpUI ran.
        if (this::listPopupWindow.isInitialized && listPopupWindow.isShowing) {
            listPopupWindow.dismiss()
        }
    }
    override fun setUpUI(view: View) {
        listPopupWindow = ListPopupWindow(requireActivity())

    }

    /**
     * pop_type becomes DataFilter's position and must match the numbering that the search and
     * refresh loops use. tv and img belong to the dropdown that was tapped.
     */
    fun showPopupMenu(view: View?, listdata: List<Nation>, tv: TextView, img: ImageView, pop_type: Int) {
        // The arrow points up while the list is open. It is turned back down when the list is
        // dismissed.
        img.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
        val adapter = DataListPopupAdapter(null, listdata, requireActivity())
        listPopupWindow.setForceIgnoreOutsideTouch(true)
        // If another dropdown's popup is still open, dismissing it here fires that dropdown's
        // dismiss listener, which was not yet replaced. That listener turns the other dropdown's
        // arrow back down.
        if (listPopupWindow.isShowing) {
            listPopupWindow.dismiss()
        }
        // Set only after the dismiss above, so the new listener acts on this dropdown's arrow
        // alone.
        listPopupWindow.setOnDismissListener { img.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp) }
        img.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
        listPopupWindow.anchorView = view
        listPopupWindow.setAdapter(adapter)
        val display: Display? = activity?.getWindowManager()?.getDefaultDisplay()
        val size = Point()
        display?.getSize(size)
        // Popup width is the screen width in pixels minus 40. For example, a 1080-pixel-wide
        // display gives 1040. If there is no display, size stays at 0 and the width becomes -40.
        listPopupWindow.width = size.x - 40
        // position indexes listdata, which includes the added entry at 0, so choosing the first
        // row posts "Tất cả" for this filter.
        listPopupWindow.setOnItemClickListener { parent, view, position, id ->
            tv.setText(listdata[position].name)
            shareDataViewModel.setDataFilter(DataFilter(pop_type, listdata[position]))
            img.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
            listPopupWindow.dismiss()

        }
        listPopupWindow.show()
    }

    /**
     * Only single-tap-up is reported as handled; every other gesture callback keeps the default
     * false.
     */
    inner class SingleTap() : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Background colour resource for BaseFragment to apply to this screen.
     */
    override fun getBackgroundColorId(): Int = R.color.white

    /**
     * The layout must hold every view id looked up above, or requireView().findViewById will
     * return null.
     */
    override fun getRootLayoutId(): Int = R.layout.fragment_pub_service_search_advance

}

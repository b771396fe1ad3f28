/*
 * Builds the input screen for looking up a water or electricity bill: the user enters a customer
 * code, picks a month from a calendar overlay and opens the bills screen. Arguments from
 * getInstance set the mode and supplier, which onCreate and setUpViewModel copy into the fragment
 * and its view model. Click events arrive as view model LiveData, are checked against the code
 * field, and then lead to showCalendar or openBillsScreen. The chosen time is kept in
 * searchDateTime so the calendar reopens at it, and the code field's tint shows whether it is
 * empty, focused or rejected.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexboxLayout

import java.util.Date

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.databinding.FragmentElecwaLookupInputBinding
import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.model.electricitywater.Supplier
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupInputViewModel
import vn.briveren.digo.citizens.utils.CommonUtils
import vn.briveren.digo.citizens.utils.toTimeString

class ElecWaLookupInputFragment : BaseFragment() {

    companion object {
        const val TAG = "vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupInputFragment"
        private const val SUPPLIER_ITEM =
            "vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupInputFragment.SUPPLIER_ITEM"

        /**
         * Packs the mode and supplier into the arguments bundle; the mode key string must match
         * the one onCreate reads, or the fragment falls back to water mode.
         */
        fun getInstance(
            isWaterMode: Boolean = true,
            supplier: Supplier
        ): ElecWaLookupInputFragment {
            val fragment =
                ElecWaLookupInputFragment()
            val bundle = Bundle()
            bundle.putBoolean("vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupFragment.ELECWA_MODE", isWaterMode)
            bundle.putParcelable(SUPPLIER_ITEM, supplier)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView, so every other use of it needs that call to have run first.
     */
    private lateinit var viewDataBinding: FragmentElecwaLookupInputBinding

    private var isWaterMode = true

    /**
     * Starts at the current time and is replaced by each date picked in the calendar, so the
     * calendar reopens on the last pick.
     */
    private var searchDateTime = Date().time

    // data-binding id of the layout's view model variable
    private val bindingVariable = 19

    /**
     * ViewModelProvider scoped to this fragment returns the same instance on every call, so
     * repeated calls share one view model and its LiveData.
     */
    fun getViewModel() = ViewModelProvider(this)[ElecWaLookupInputViewModel::class.java]

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_elecwa_lookup_input
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the mode keeps its default of water.
        arguments?.let {
            isWaterMode = it.getBoolean("vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupFragment.ELECWA_MODE", true)
        }
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the lifecycle owner lets LiveData expressions in the layout keep updating after
        // this first binding pass.
        viewDataBinding.setVariable(bindingVariable, getViewModel())
        viewDataBinding.executePendingBindings()
        viewDataBinding.lifecycleOwner = this
        // A clickable root consumes touches so they do not pass through to views beneath this
        // fragment.
        viewDataBinding.root.isClickable = true
        handleFitLayout(resources.configuration)
    }

    /**
     * Appends one grey rounded card per result to the history flexbox, showing the result id in
     * blue text; an empty list adds nothing.
     */
    private fun createItemHistory(listHis: List<Result>) {
        if (listHis.isNotEmpty()) {
            for (result in listHis) {
                val card = CardView(requireActivity())
                card.setCardBackgroundColor(Color.parseColor(("#EDEDED")))
                card.radius = 5f
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                card.layoutParams = params
                val layoutParams = card.layoutParams as ViewGroup.MarginLayoutParams
                // Margins and padding are raw pixel values, so their on-screen size varies with
                // screen density.
                layoutParams.setMargins(20, 20, 20, 20)
                card.requestLayout()
                val textView = TextView(requireActivity())
                textView.layoutParams = params
                textView.setPadding(10, 10, 10, 10)
                textView.text = result.id
                textView.setTextColor(Color.parseColor("#4435FC"))
                card.addView(textView)
                requireView().findViewById<FlexboxLayout?>(R.id.lil_history_search)?.addView(card)
            }

        }
    }


    override fun setUpEvent() {
        // Water or electricity history is requested first, then its shared LiveData is observed.
        // Both modes feed the same listHisSearch stream.
        if (isWaterMode) getViewModel().getListHisSearchWater() else getViewModel().getListHisSearchElec()
        getViewModel().listHisSearch.observe(this) { listHis ->
            createItemHistory(listHis)
        }
        // The help dialog layout follows the mode; the null-safe lookup skips the listener when
        // the layout has no help button.
        requireView().findViewById<ImageButton?>(R.id.imgBtn_help)?.setOnClickListener {
            val dialog = Constant.createDialog(
                requireContext(),
                if (isWaterMode) R.layout.dialog_help_bill_water else R.layout.dialog_help_bill_elec,
                false,
                false
            )
            dialog.show()
        }
        // Any emission shows the same fixed popup, whatever message value it carries.
        getViewModel().errorMessages.observe(viewLifecycleOwner) {
            showPopupError("Không thể tải lịch sử tìm kiếm", true)
        }

    }

    override fun setUpViewModel() {
        val viewModel = getViewModel()
        // Only a non-null Supplier is pushed, so a missing argument leaves the view model's
        // supplier unchanged.
        arguments?.let {
            val supplier = it.getParcelable<Supplier>(SUPPLIER_ITEM)
            if (supplier is Supplier) {
                viewModel.supplier.value = supplier
            }
        }


        // The calendar opens only once checkValidInput accepts the current customer code, so no
        // month can be picked before a valid code is entered.
        viewModel.calendarClickEvent.observe(viewLifecycleOwner) {
            val customerCode = requireView().findViewById<AppCompatEditText?>(R.id.ed_customer_code)?.text?.toString()
            if (viewModel.checkValidInput(customerCode)) {
                showCalendar()
            }
        }
        viewModel.searchClickEvent.observe(viewLifecycleOwner) {
            val customerCode = requireView().findViewById<AppCompatEditText?>(R.id.ed_customer_code)?.text?.toString()
            if (viewModel.checkValidInput(customerCode)) {
                val month = requireView().findViewById<AppCompatEditText?>(R.id.ed_month)?.text?.toString()
                // The !! throws if checkValidInput ever accepts a null code; month is null when
                // the month field is absent.
                openBillsScreen(customerCode!!, month)
            }
        }
        viewModel.enableSearch.observe(viewLifecycleOwner) {
        }

        viewModel.isIncorrectUserCode.observe(viewLifecycleOwner) {
            // Only a true value tints the field red; false or null leaves the tint unchanged, and
            // a detached fragment returns from the observer without tinting.
            if (it == true) {
                viewDataBinding.edCustomerCode.backgroundTintList =
                    CommonUtils.getBackgroundTintColor(R.color.red, context ?: return@observe)
            }
        }
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun setUpUI(view: View) {
        mMainListener?.showAvatar(true)
        viewDataBinding.apply {
            edCustomerCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The return value of checkValidInput is ignored here; the tint below is chosen
                // from the text alone.
                override fun afterTextChanged(s: Editable?) {
                    this@ElecWaLookupInputFragment.getViewModel().checkValidInput(s?.toString())
                    val ctx = context

                    if (ctx != null) {
                        edCustomerCode.backgroundTintList =
                            CommonUtils.getBackgroundTintColor(
                                when {
                                    // Example: typing a code into a focusable field gives blue,
                                    // clearing it gives red, and non-blank text in a non-focusable
                                    // field gives the neutral mercury tint.
                                    edCustomerCode.text.toString().isNotBlank() -> if (edCustomerCode.isFocusable) R.color.blue else R.color.white_mercury
                                    else -> R.color.red
                                }
                                , ctx
                            )
                    }
                }
            })
            // Gaining focus turns the field blue; losing focus changes nothing, so the last tint
            // stays.
            edCustomerCode.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus == true) {
                    edCustomerCode.backgroundTintList =
                        CommonUtils.getBackgroundTintColor(R.color.blue
                            , context ?: return@setOnFocusChangeListener)
                }

            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleFitLayout(newConfig)
    }

    /**
     * Landscape switches to btn_search_land only if the current layout has it, otherwise
     * btn_search keeps its visibility; portrait always shows btn_search and hides the landscape
     * button. Both callers run after the view exists, which requireView needs.
     */
    private fun handleFitLayout(config: Configuration) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (requireView().findViewById<AppCompatButton?>(R.id.btn_search_land) != null) {
                requireView().findViewById<AppCompatButton?>(R.id.btn_search)?.visibility = View.GONE
                requireView().findViewById<AppCompatButton?>(R.id.btn_search_land)?.visibility =
                    View.VISIBLE
            }
        } else {
            requireView().findViewById<AppCompatButton?>(R.id.btn_search)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton?>(R.id.btn_search_land)?.visibility = View.GONE
        }

    }


    /**
     * Hides the keyboard first, then overlays the calendar on the activity content, seeded with
     * searchDateTime so it opens at the last chosen date.
     */
    fun showCalendar() {
        hideKeyboard()
        val calendarFragment = CalendarFragment.getInstance(searchDateTime)
        calendarFragment.setCalendarCallback { receiverSelectDate(it) }
        addFragment(calendarFragment, android.R.id.content, "vn.briveren.digo.citizens.module.electricitywater.CalendarFragment", true)
    }

    private fun receiverSelectDate(time: Long) {
        // Stored before formatting so the next showCalendar starts from this time.
        searchDateTime = time
        getViewModel().isEnableMonth.value = true
        // The field shows only month and year; for example a time in March becomes 03/ followed by
        // the four-digit year.
        requireView().findViewById<AppCompatEditText?>(R.id.ed_month)?.setText(searchDateTime.toTimeString("MM/yyyy"))
        // Resets a non-blank code field to the neutral tint, replacing any red or blue tint left
        // from validation or focus.
        if (viewDataBinding.edCustomerCode.text.toString().isNotBlank()) {
            viewDataBinding.edCustomerCode.backgroundTintList =
                CommonUtils.getBackgroundTintColor(R.color.white_mercury, context ?: return)
        }
    }


    /**
     * Navigates only when btnSearch is selected, otherwise the call does nothing; mode, month and
     * code are passed on to ElecWaBillsFragment.getInstance.
     */
    fun openBillsScreen(customerCode: String, month: String?) {
        if (viewDataBinding.btnSearch.isSelected) mMainListener?.addFragment(
            ElecWaBillsFragment.getInstance(
                isWaterMode,
                month,
                customerCode
            ), true
        )
    }
}

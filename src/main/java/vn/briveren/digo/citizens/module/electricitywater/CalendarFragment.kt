/*
 * Shows a full-screen calendar over the current screen and hands the picked day to a
 * caller-supplied callback. getInstance stores the start date in the arguments, onCreate reads it
 * back and setUpUI puts it on the calendar view. Each date change is written back to the view's
 * date, so the select event passes that day in epoch milliseconds to the callback and then closes
 * the fragment. A tap on the empty space closes it without calling back.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_calendar.view.*
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.FullScreenFragment
import vn.briveren.digo.citizens.databinding.FragmentCalendarBinding
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.CalendarViewModel

class CalendarFragment : FullScreenFragment() {

    // data binding variable id of the view model
    private val bindingVariable = 19

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each call returns the
     * same instance the binding holds.
     */
    private fun getViewModel() = ViewModelProvider(this).get(CalendarViewModel::class.java)

    private var calendarCallback: ((date: Long) -> Unit)? = null

    private lateinit var viewDataBinding: FragmentCalendarBinding

    private var startDateCalendar: Long? = null

    private var isWaterMode: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isWaterMode = arguments?.getBoolean(
            "vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupFragment.ELECWA_MODE",
            true
        ) ?: true
        // Null only when no arguments were set; with arguments but no start date, getLong gives 0.
        startDateCalendar = arguments?.getLong(START_DATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host background turns transparent while the calendar shows and goes back to white in
        // onDestroyView.
        mMainListener?.updateBackgroundColor(R.color.transparent)
        viewDataBinding.setVariable(bindingVariable, getViewModel())
        viewDataBinding.executePendingBindings()
        viewDataBinding.lifecycleOwner = this
        // A clickable root takes touches itself, so taps do not pass to views beneath the overlay.
        viewDataBinding.root.isClickable = true
    }

    override fun onDestroyView() {
        mMainListener?.updateBackgroundColor(R.color.white)
        super.onDestroyView()
    }

    override fun setUpEvent() {

    }

    override fun setUpViewModel() {
        getViewModel().apply {
            spaceClickEvent.observe(viewLifecycleOwner, Observer {
                mMainListener?.onBackPress()
            })
            selectDateClickEvent.observe(viewLifecycleOwner, Observer {
                // The date is read from the view at tap time, so it holds whatever the change
                // listener last wrote.
                calendarCallback?.invoke(viewDataBinding.calendar.date)
                mMainListener?.onBackPress(false)
            })
        }
    }

    override fun setUpUI(view: View) {
        val calendar = Calendar.getInstance()
        startDateCalendar?.let {
            requireView().calendar?.date = it
        }
        requireView().calendar?.setOnDateChangeListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            viewDataBinding.calendar.date = calendar.timeInMillis
        }
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_calendar

    fun setCalendarCallback(callback: (Long) -> Unit) {
        this.calendarCallback = callback
    }

    companion object {
        const val TAG = "vn.briveren.digo.citizens.module.electricitywater.CalendarFragment"

        private const val START_DATE = "$TAG.START_DATE"

        fun getInstance(startDate: Long) = CalendarFragment().apply {
            val bundle = Bundle()
            bundle.putLong(START_DATE, startDate)
            arguments = bundle
        }
    }

    override fun getMarginTop(): Int = 0
}

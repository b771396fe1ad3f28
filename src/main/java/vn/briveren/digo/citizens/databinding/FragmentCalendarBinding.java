/*
 * Static inflate and bind methods here pass the fragment_calendar layout id to the data binding
 * library, which returns a concrete subclass that fills the two final view fields in its
 * constructor. That subclass implements setViewModel and writes mViewModel, which getViewModel
 * only reads back. Clicks reach the view model through the subclass, so any caller must set a view
 * model before the screen is interactive.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.CalendarViewModel;

/**
 * Holds the views of the fragment_calendar layout and the CalendarViewModel that its two clicks
 * (the dimmed space around the calendar, the select button) are sent to.
 */
public abstract class FragmentCalendarBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSelectDate;
    @NonNull
    public final CalendarView calendar;
    /**
     * Bindable, so setViewModel in FragmentCalendarBindingImpl announces the viewModel property
     * after storing the object here; null until that call.
     */
    @Bindable
    protected CalendarViewModel mViewModel;

    protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button btnSelectDate, CalendarView calendar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSelectDate = btnSelectDate;
        this.calendar = calendar;
    }

    /**
     * The subclass stores the model, raises its dirty bit and requests a rebind; null is accepted,
     * and clicks are then ignored.
     */
    public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

    @Nullable
    public CalendarViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, which stays null unless the app
        // sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a container.
        return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
    }

    public static FragmentCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated fragment_calendar layout.
        return (FragmentCalendarBinding) bind(component, view, R.layout.fragment_calendar);
    }
}

/*
 * Gives the station detail screen typed handles on nine views and one bindable DetailStation. The
 * static inflate and bind overloads pass the fragment_detail_env layout id to the data binding
 * library, and the concrete binding it returns fills the final fields once in its constructor and
 * writes mModel in setModel. On each rebind only five text fields receive model values;
 * frDetailEnvTvTitle, frDetailEnvTvAddress and tbDetail get no value from the binding, so whoever
 * changes the model must update those too.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.environment.DetailStation;

/**
 * Holds the views of the fragment_detail_env layout and the DetailStation whose weather values
 * they show. Title, address and the attribute table are filled by the fragment.
 */
public abstract class FragmentDetailEnvBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView frDetailEnvRootView;
    @NonNull
    public final TextView frDetailEnvTvAddress;
    @NonNull
    public final TextView frDetailEnvTvDate;
    @NonNull
    public final TextView frDetailEnvTvHumidity;
    @NonNull
    public final TextView frDetailEnvTvRain;
    @NonNull
    public final TextView frDetailEnvTvStatus;
    @NonNull
    public final TextView frDetailEnvTvTemp;
    @NonNull
    public final TextView frDetailEnvTvTitle;
    @NonNull
    public final TableLayout tbDetail;
    /**
     * Read in executeBindings on each rebind; replacing it through setModel refreshes the five
     * bound texts, but changing fields on the same object triggers no rebind.
     */
    @Bindable
    protected DetailStation mModel;

    /**
     * Arguments follow the field order, not the slot order: FragmentDetailEnvBindingImpl passes
     * slots 6, 8, 1, 5, 4, 3, 2, 7, 9, so the date comes from slot 1 and the temperature from slot
     * 2.
     */
    protected FragmentDetailEnvBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ScrollView frDetailEnvRootView, TextView frDetailEnvTvAddress, TextView frDetailEnvTvDate,
                                       TextView frDetailEnvTvHumidity, TextView frDetailEnvTvRain, TextView frDetailEnvTvStatus,
                                       TextView frDetailEnvTvTemp, TextView frDetailEnvTvTitle, TableLayout tbDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frDetailEnvRootView = frDetailEnvRootView;
        this.frDetailEnvTvAddress = frDetailEnvTvAddress;
        this.frDetailEnvTvDate = frDetailEnvTvDate;
        this.frDetailEnvTvHumidity = frDetailEnvTvHumidity;
        this.frDetailEnvTvRain = frDetailEnvTvRain;
        this.frDetailEnvTvStatus = frDetailEnvTvStatus;
        this.frDetailEnvTvTemp = frDetailEnvTvTemp;
        this.frDetailEnvTvTitle = frDetailEnvTvTitle;
        this.tbDetail = tbDetail;
    }

    /**
     * Stores the station, raises the model dirty bit and requests a rebind; passing null empties
     * the five bound texts on the next pass.
     */
    public abstract void setModel(@Nullable DetailStation model);

    @Nullable
    public DetailStation getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentDetailEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless the app sets
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDetailEnvBinding>inflateInternal(inflater, R.layout.fragment_detail_env, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailEnvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root comes back detached and without parent layout params;
        // the caller must attach it.
        return ViewDataBinding.<FragmentDetailEnvBinding>inflateInternal(inflater, R.layout.fragment_detail_env, null, false, component);
    }

    public static FragmentDetailEnvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailEnvBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated fragment_detail_env layout.
        return (FragmentDetailEnvBinding) bind(component, view, R.layout.fragment_detail_env);
    }
}

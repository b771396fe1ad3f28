/*
 * Declares the view fields and static factories for the fragment_elecwa_bills layout, which both
 * implementation classes extend. container holds the root frame and rvBill the list. inflate and
 * bind hand the layout id to ViewDataBinding and return the concrete subclass. setViewModel is
 * left to that subclass.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsViewModel;

public abstract class FragmentElecwaBillsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView rvBill;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected ElecWaBillsViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData observer slots the subclass will use.
   */
  protected FragmentElecwaBillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView rvBill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvBill = rvBill;
  }

  public abstract void setViewModel(@Nullable ElecWaBillsViewModel viewModel);

  @Nullable
  public ElecWaBillsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentElecwaBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentElecwaBillsBinding>inflateInternal(inflater, R.layout.fragment_elecwa_bills, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentElecwaBillsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentElecwaBillsBinding>inflateInternal(inflater, R.layout.fragment_elecwa_bills, null, false, component);
  }

  public static FragmentElecwaBillsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentElecwaBillsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick which implementation wraps the view.
    return (FragmentElecwaBillsBinding)bind(component, view, R.layout.fragment_elecwa_bills);
  }
}

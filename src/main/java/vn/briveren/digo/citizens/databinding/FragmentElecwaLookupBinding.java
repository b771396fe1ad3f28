/*
 * Abstract binding for the fragment_elecwa_lookup layout. It exposes the root FrameLayout and the
 * supplier RecyclerView as final fields and holds an ElecWaLookupViewModel for a subclass to bind.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * fixed layout id, and the binding component decides which concrete subclass comes back.
 * setViewModel is abstract so that subclass can record its dirty state and schedule a rebind.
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
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupViewModel;

public abstract class FragmentElecwaLookupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView rvSupplier;

  /**
   * Bindable backing field that only a subclass's setViewModel writes; getViewModel just reads it,
   * so it is null until a view model is set.
   */
  @Bindable
  protected ElecWaLookupViewModel mViewModel;

  protected FragmentElecwaLookupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView rvSupplier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvSupplier = rvSupplier;
  }

  public abstract void setViewModel(@Nullable ElecWaLookupViewModel viewModel);

  @Nullable
  public ElecWaLookupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentElecwaLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; with attachToRoot false the parent only
    // supplies layout parameters and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentElecwaLookupBinding>inflateInternal(inflater, R.layout.fragment_elecwa_lookup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentElecwaLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentElecwaLookupBinding>inflateInternal(inflater, R.layout.fragment_elecwa_lookup, null, false, component);
  }

  public static FragmentElecwaLookupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentElecwaLookupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from fragment_elecwa_lookup; the layout id passed here
    // is what selects the matching binding.
    return (FragmentElecwaLookupBinding)bind(component, view, R.layout.fragment_elecwa_lookup);
  }
}

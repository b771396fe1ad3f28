/*
 * Declares the binding for the fragment_tab_general_detail layout, holding the organization view
 * and the DetailProc variable that a subclass renders in setDetail. Static inflate and bind
 * methods create the concrete binding for that layout, using the default component unless one is
 * passed.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.publicservices.DetailProc;

public abstract class FragmentTabGeneralDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView organization;

  @Bindable
  protected DetailProc mDetail;

  protected FragmentTabGeneralDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView organization) {
    super(_bindingComponent, _root, _localFieldCount);
    this.organization = organization;
  }

  /**
   * Implementations must store the value and schedule a rebind.
   */
  public abstract void setDetail(@Nullable DetailProc detail);

  @Nullable
  public DetailProc getDetail() {
    return mDetail;
  }

  @NonNull
  public static FragmentTabGeneralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the shared default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGeneralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentTabGeneralDetailBinding>inflateInternal(inflater, R.layout.fragment_tab_general_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabGeneralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGeneralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<FragmentTabGeneralDetailBinding>inflateInternal(inflater, R.layout.fragment_tab_general_detail, null, false, component);
  }

  public static FragmentTabGeneralDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabGeneralDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException if the view's layout is bound to another binding type.
    return (FragmentTabGeneralDetailBinding)bind(component, view, R.layout.fragment_tab_general_detail);
  }
}

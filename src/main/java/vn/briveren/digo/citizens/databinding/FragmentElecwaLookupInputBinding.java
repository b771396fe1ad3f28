/*
 * Abstract binding for the fragment_elecwa_lookup_input layout that holds final references to
 * fourteen views and an ElecWaLookupInputViewModel. The views are two AppCompatButtons, two
 * AppCompatEditTexts, four AppCompatTextViews, an image view, an ImageButton, a LinearLayout, a
 * FlexboxLayout, a ScrollView and the ConstraintLayout container. The constructor only stores the
 * views handed in by a concrete subclass. The static inflate and bind overloads all resolve
 * through ViewDataBinding with this layout's fixed id, and setViewModel is left abstract for the
 * subclass to implement.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupInputViewModel;

public abstract class FragmentElecwaLookupInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatButton btnSearchLand;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText edCustomerCode;

  @NonNull
  public final AppCompatEditText edMonth;

  @NonNull
  public final AppCompatImageView imageSupplier;

  @NonNull
  public final ImageButton imgBtnHelp;

  @NonNull
  public final LinearLayout lilHis;

  @NonNull
  public final FlexboxLayout lilHistorySearch;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final AppCompatTextView textCodeIncorrect;

  @NonNull
  public final AppCompatTextView textCustomerCode;

  @NonNull
  public final AppCompatTextView textMonth;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Bindable field that a subclass assigns in setViewModel; it stays null until one is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected ElecWaLookupInputViewModel mViewModel;

  /**
   * The fourteen views must arrive in the same order as the fields. Swapping two of the same type,
   * such as the two buttons or the two edit texts, would still compile yet wire the wrong view to
   * each field.
   */
  protected FragmentElecwaLookupInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSearch, AppCompatButton btnSearchLand,
      ConstraintLayout container, AppCompatEditText edCustomerCode, AppCompatEditText edMonth,
      AppCompatImageView imageSupplier, ImageButton imgBtnHelp, LinearLayout lilHis,
      FlexboxLayout lilHistorySearch, ScrollView scrollContainer,
      AppCompatTextView textCodeIncorrect, AppCompatTextView textCustomerCode,
      AppCompatTextView textMonth, AppCompatTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.btnSearchLand = btnSearchLand;
    this.container = container;
    this.edCustomerCode = edCustomerCode;
    this.edMonth = edMonth;
    this.imageSupplier = imageSupplier;
    this.imgBtnHelp = imgBtnHelp;
    this.lilHis = lilHis;
    this.lilHistorySearch = lilHistorySearch;
    this.scrollContainer = scrollContainer;
    this.textCodeIncorrect = textCodeIncorrect;
    this.textCustomerCode = textCustomerCode;
    this.textMonth = textMonth;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable ElecWaLookupInputViewModel viewModel);

  @Nullable
  public ElecWaLookupInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentElecwaLookupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is false the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaLookupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding the component maps it to, so
    // the declared type must match that layout.
    return ViewDataBinding.<FragmentElecwaLookupInputBinding>inflateInternal(inflater, R.layout.fragment_elecwa_lookup_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentElecwaLookupInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no layout parameters from a container
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaLookupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, the same path as the three-argument overload but without
    // parent layout parameters.
    return ViewDataBinding.<FragmentElecwaLookupInputBinding>inflateInternal(inflater, R.layout.fragment_elecwa_lookup_input, null, false, component);
  }

  public static FragmentElecwaLookupInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentElecwaLookupInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only if the view was inflated from fragment_elecwa_lookup_input; the
    // layout id passed here selects the binding class.
    return (FragmentElecwaLookupInputBinding)bind(component, view, R.layout.fragment_elecwa_lookup_input);
  }
}

/*
 * Declares the typed handle for the fragment_elecwa_bill_detail layout: fifteen AppCompatTextView
 * references and a bindable view model. A concrete subclass fills in the view references and does
 * the actual binding. The static inflate and bind factories send every request through
 * ViewDataBinding with this layout's resource id. They return a binding whose constructor has
 * already received each view cast from the layout. The overloads without a component argument pass
 * the default component from DataBindingUtil on to the deprecated overloads that accept one.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel;

/**
 * Each public field is final and set once in the constructor, so callers can read the views
 * straight away after inflate or bind returns.
 */
public abstract class FragmentElecwaBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textConsume;

  @NonNull
  public final AppCompatTextView textCustomerCode;

  @NonNull
  public final AppCompatTextView textEndDate;

  @NonNull
  public final AppCompatTextView textEndDateValue;

  @NonNull
  public final AppCompatTextView textMeterNumber;

  @NonNull
  public final AppCompatTextView textMonthValue;

  @NonNull
  public final AppCompatTextView textNewIndex;

  @NonNull
  public final AppCompatTextView textPaymentIndex;

  @NonNull
  public final AppCompatTextView textPaymentStatus;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textStartDate;

  @NonNull
  public final AppCompatTextView textStartDateValue;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textTotalMoney;

  @NonNull
  public final AppCompatTextView textWaterBill;

  /**
   * Holds the view model last passed to setViewModel; only the subclass writes it, and it marks
   * the bit that makes the next bind re-read every expression.
   */
  @Bindable
  protected ElecWaBillsDetailViewModel mViewModel;

  /**
   * The views arrive already looked up and cast by the subclass; _localFieldCount tells the base
   * class how many observable slots to reserve (the implementation passes 3).
   */
  protected FragmentElecwaBillDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textConsume, AppCompatTextView textCustomerCode,
      AppCompatTextView textEndDate, AppCompatTextView textEndDateValue,
      AppCompatTextView textMeterNumber, AppCompatTextView textMonthValue,
      AppCompatTextView textNewIndex, AppCompatTextView textPaymentIndex,
      AppCompatTextView textPaymentStatus, AppCompatTextView textPrice,
      AppCompatTextView textStartDate, AppCompatTextView textStartDateValue,
      AppCompatTextView textTitle, AppCompatTextView textTotalMoney,
      AppCompatTextView textWaterBill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textConsume = textConsume;
    this.textCustomerCode = textCustomerCode;
    this.textEndDate = textEndDate;
    this.textEndDateValue = textEndDateValue;
    this.textMeterNumber = textMeterNumber;
    this.textMonthValue = textMonthValue;
    this.textNewIndex = textNewIndex;
    this.textPaymentIndex = textPaymentIndex;
    this.textPaymentStatus = textPaymentStatus;
    this.textPrice = textPrice;
    this.textStartDate = textStartDate;
    this.textStartDateValue = textStartDateValue;
    this.textTitle = textTitle;
    this.textTotalMoney = textTotalMoney;
    this.textWaterBill = textWaterBill;
  }

  /**
   * Left abstract so the subclass can pair the assignment with its dirty-flag update and rebind
   * request.
   */
  public abstract void setViewModel(@Nullable ElecWaBillsDetailViewModel viewModel);

  @Nullable
  public ElecWaBillsDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentElecwaBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that binding adapters registered through a component are
    // used without the caller naming it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout into root and builds the matching binding; attachToRoot
    // decides whether the inflated view is also added to root.
    return ViewDataBinding.<FragmentElecwaBillDetailBinding>inflateInternal(inflater, R.layout.fragment_elecwa_bill_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentElecwaBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false inflates a detached view that the caller must add to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentElecwaBillDetailBinding>inflateInternal(inflater, R.layout.fragment_elecwa_bill_detail, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentElecwaBillDetailBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElecwaBillDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of fragment_elecwa_bill_detail, since the layout
    // id picks which binding class is created.
    return (FragmentElecwaBillDetailBinding)bind(bindingComponent, view, R.layout.fragment_elecwa_bill_detail);
  }
}

/*
 * Gives Java code typed access to the views and variables of the item_list_bill layout. A subclass
 * constructor supplies the five text views, which then stay fixed. The four bindable variables sit
 * in protected fields that no code here writes, so each getter returns whatever a subclass setter
 * last stored, or null before any set. The static inflate and bind methods create a binding or
 * attach one to an existing view, and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
import vn.briveren.digo.citizens.adapter.BillItemInteract;
import vn.briveren.digo.citizens.model.electricitywater.Bill;

public abstract class ItemListBillBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textConsume;

  @NonNull
  public final AppCompatTextView textMonth;

  @NonNull
  public final AppCompatTextView textPaid;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textTotalMoney;

  /**
   * Backing fields for the four layout variables. Each stays null until the matching abstract
   * setter is called on a subclass.
   */
  @Bindable
  protected Boolean mIsWaterMode;

  @Bindable
  protected Bill mBill;

  @Bindable
  protected BillItemInteract mBillInteract;

  @Bindable
  protected Integer mPosition;

  /**
   * Stores each view argument in its final field. _localFieldCount is passed straight on to
   * ViewDataBinding.
   */
  protected ItemListBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textConsume, AppCompatTextView textMonth, AppCompatTextView textPaid,
      AppCompatTextView textPrice, AppCompatTextView textTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textConsume = textConsume;
    this.textMonth = textMonth;
    this.textPaid = textPaid;
    this.textPrice = textPrice;
    this.textTotalMoney = textTotalMoney;
  }

  public abstract void setIsWaterMode(@Nullable Boolean isWaterMode);

  @Nullable
  public Boolean getIsWaterMode() {
    return mIsWaterMode;
  }

  public abstract void setBill(@Nullable Bill bill);

  @Nullable
  public Bill getBill() {
    return mBill;
  }

  public abstract void setBillInteract(@Nullable BillItemInteract billInteract);

  @Nullable
  public BillItemInteract getBillInteract() {
    return mBillInteract;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemListBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new row is added to root; when it is false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, vn.briveren.digo.citizens.R.layout.item_list_bill, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemListBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListBillBinding>inflateInternal(inflater, R.layout.item_list_bill, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, vn.briveren.digo.citizens.R.layout.item_list_bill, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemListBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListBillBinding>inflateInternal(inflater, R.layout.item_list_bill, null, false, component);
  }

  public static ItemListBillBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemListBillBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to build for the view, and the result is
    // cast to this type.
    return (ItemListBillBinding)bind(component, view, R.layout.item_list_bill);
  }
}

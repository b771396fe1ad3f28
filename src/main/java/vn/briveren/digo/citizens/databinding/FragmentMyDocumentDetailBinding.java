/*
 * Declares the binding contract for the my-document-detail layout. It holds the delete, pay and
 * update buttons and the bound MyDocumentDetail. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_my_document_detail, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies setMyDocumentDetail, which stores the model and schedules the rebind that fills the
 * views.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.mydocument.MyDocumentDetail;

public abstract class FragmentMyDocumentDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * Written only through the subclass's setMyDocumentDetail and read back by getMyDocumentDetail;
   * it stays null until a model is set.
   */
  @Bindable
  protected MyDocumentDetail mMyDocumentDetail;

  /**
   * Subclasses pass buttons already resolved from the inflated layout; the fields are final, so
   * the buttons cannot be swapped after construction.
   */
  protected FragmentMyDocumentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDelete, AppCompatButton btnPay, AppCompatButton btnUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnPay = btnPay;
    this.btnUpdate = btnUpdate;
  }

  public abstract void setMyDocumentDetail(@Nullable MyDocumentDetail myDocumentDetail);

  @Nullable
  public MyDocumentDetail getMyDocumentDetail() {
    return mMyDocumentDetail;
  }

  @NonNull
  public static FragmentMyDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters; with true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentMyDocumentDetailBinding>inflateInternal(inflater, R.layout.fragment_my_document_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout parameters and
    // is returned detached.
    return ViewDataBinding.<FragmentMyDocumentDetailBinding>inflateInternal(inflater, R.layout.fragment_my_document_detail, null, false, component);
  }

  @NonNull
  public static FragmentMyDocumentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyDocumentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on the framework returning this
    // layout's binding type for it.
    return (FragmentMyDocumentDetailBinding)bind(component, view, R.layout.fragment_my_document_detail);
  }
}

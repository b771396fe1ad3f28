/*
 * Gives Java code typed access to the seven views of the item_list_my_doucment layout and to its
 * single MyDocument variable. A subclass constructor supplies the views, which stay fixed. No code
 * here writes mMyDocument, so getMyDocument returns whatever a subclass's setMyDocument stored, or
 * null before that. The static inflate and bind methods create a binding or attach one to an
 * existing view, using DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.mydocument.MyDocument;

public abstract class ItemListMyDoucmentBinding extends ViewDataBinding {
  /**
   * One LinearLayoutCompat row and six text views. All are final and assigned once in the
   * constructor.
   */
  @NonNull
  public final LinearLayoutCompat rowDateResultItemSearchDocument;

  @NonNull
  public final AppCompatTextView tvCodeDocItemSearchDocument;

  @NonNull
  public final AppCompatTextView tvContentItemSearchDocument;

  @NonNull
  public final AppCompatTextView tvLabelResultItemsSearchDocument;

  @NonNull
  public final AppCompatTextView tvNameItemSearchDocument;

  @NonNull
  public final AppCompatTextView tvStatusLabelItemSearchDocument;

  @NonNull
  public final AppCompatTextView tvTimeItemSearchDocument;

  @Bindable
  protected MyDocument mMyDocument;

  /**
   * Each view argument goes into the final field of the same name. _localFieldCount is passed
   * straight on to ViewDataBinding.
   */
  protected ItemListMyDoucmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rowDateResultItemSearchDocument,
      AppCompatTextView tvCodeDocItemSearchDocument, AppCompatTextView tvContentItemSearchDocument,
      AppCompatTextView tvLabelResultItemsSearchDocument,
      AppCompatTextView tvNameItemSearchDocument,
      AppCompatTextView tvStatusLabelItemSearchDocument,
      AppCompatTextView tvTimeItemSearchDocument) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowDateResultItemSearchDocument = rowDateResultItemSearchDocument;
    this.tvCodeDocItemSearchDocument = tvCodeDocItemSearchDocument;
    this.tvContentItemSearchDocument = tvContentItemSearchDocument;
    this.tvLabelResultItemsSearchDocument = tvLabelResultItemsSearchDocument;
    this.tvNameItemSearchDocument = tvNameItemSearchDocument;
    this.tvStatusLabelItemSearchDocument = tvStatusLabelItemSearchDocument;
    this.tvTimeItemSearchDocument = tvTimeItemSearchDocument;
  }

  /**
   * Abstract, so the concrete binding decides how a new document is stored and shown in the views.
   */
  public abstract void setMyDocument(@Nullable MyDocument myDocument);

  @Nullable
  public MyDocument getMyDocument() {
    return mMyDocument;
  }

  @NonNull
  public static ItemListMyDoucmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, vn.briveren.digo.citizens.R.layout.item_list_my_doucment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemListMyDoucmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListMyDoucmentBinding>inflateInternal(inflater, R.layout.item_list_my_doucment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListMyDoucmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is not attached anywhere and has no
    // parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, vn.briveren.digo.citizens.R.layout.item_list_my_doucment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemListMyDoucmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListMyDoucmentBinding>inflateInternal(inflater, R.layout.item_list_my_doucment, null, false, component);
  }

  public static ItemListMyDoucmentBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemListMyDoucmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil choose the binding to create, and the result is cast to
    // this type.
    return (ItemListMyDoucmentBinding)bind(component, view, R.layout.item_list_my_doucment);
  }
}

/*
 * Holds typed references to the views of the fragment_my_document layout, including a
 * RecyclerView, a ScrollView and a header LinearLayout, plus one bindable MyDocumentViewModel. The
 * static factories inflate or bind that layout through ViewDataBinding. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass fills the view fields through
 * the constructor and implements setMyDocumentViewModel.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.mydocument.MyDocumentViewModel;

public abstract class FragmentMyDocumentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMyDocumentEmpty;

  @NonNull
  public final ScrollView nsvEmpty;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final AppCompatTextView tvMyDocumentEmpty;

  @NonNull
  public final AppCompatTextView tvNoDocumentFound;

  @NonNull
  public final AppCompatTextView tvScreenTitle;

  @NonNull
  public final TextView tvSearchNoResult;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final LinearLayout viewHeader;

  /**
   * Written by the subclass's setter; it is null until then, and getMyDocumentViewModel returns it
   * as is.
   */
  @Bindable
  protected MyDocumentViewModel mMyDocumentViewModel;

  /**
   * The subclass must pass the views in exactly this order; in the shown subclass viewHeader is
   * also the view that hosts an included layout.
   */
  protected FragmentMyDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMyDocumentEmpty, ScrollView nsvEmpty, RecyclerView rvDocument,
      AppCompatTextView tvMyDocumentEmpty, AppCompatTextView tvNoDocumentFound,
      AppCompatTextView tvScreenTitle, TextView tvSearchNoResult, AppCompatTextView tvTotal,
      LinearLayout viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyDocumentEmpty = ivMyDocumentEmpty;
    this.nsvEmpty = nsvEmpty;
    this.rvDocument = rvDocument;
    this.tvMyDocumentEmpty = tvMyDocumentEmpty;
    this.tvNoDocumentFound = tvNoDocumentFound;
    this.tvScreenTitle = tvScreenTitle;
    this.tvSearchNoResult = tvSearchNoResult;
    this.tvTotal = tvTotal;
    this.viewHeader = viewHeader;
  }

  /**
   * In the shown subclass this only stores the value and requests no rebind.
   */
  public abstract void setMyDocumentViewModel(@Nullable MyDocumentViewModel myDocumentViewModel);

  @Nullable
  public MyDocumentViewModel getMyDocumentViewModel() {
    return mMyDocumentViewModel;
  }

  @NonNull
  public static FragmentMyDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Hands fragment_my_document to inflateInternal with root and attachToRoot unchanged.
    return ViewDataBinding.<FragmentMyDocumentBinding>inflateInternal(inflater, R.layout.fragment_my_document, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMyDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned root is not attached anywhere until the caller
    // adds it.
    return ViewDataBinding.<FragmentMyDocumentBinding>inflateInternal(inflater, R.layout.fragment_my_document, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyDocumentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a root inflated from fragment_my_document.
    return (FragmentMyDocumentBinding)bind(bindingComponent, view, R.layout.fragment_my_document);
  }
}

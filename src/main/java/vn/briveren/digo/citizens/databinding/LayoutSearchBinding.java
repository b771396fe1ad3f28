/*
 * Holds the views of the search layout and three bindable values for it: a search icon, a hint
 * text and a clear icon. It also provides static methods that inflate or bind
 * R.layout.layout_search. The setters are abstract, so a subclass stores each value and pushes it
 * to the views, while the getters here only return the stored fields. Every inflate and bind
 * overload ends in one ViewDataBinding call with the same layout id. The shorter overloads fill in
 * DataBindingUtil's default component.
 */
package vn.briveren.digo.citizens.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public abstract class LayoutSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText frSearchProcedureEdtSearch;

  @NonNull
  public final ImageView frSearchProcedureImgClear;

  @NonNull
  public final ImageView frSearchProcedureImgSearch;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout viewSearch;

  /**
   * Returned by getSearchIcon; null until a subclass setter stores a value.
   */
  @Bindable
  protected Drawable mSearchIcon;

  @Bindable
  protected String mSearchHint;

  @Bindable
  protected Drawable mClearIcon;

  /**
   * Takes views the subclass has already located and keeps them in final fields; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected LayoutSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText frSearchProcedureEdtSearch, ImageView frSearchProcedureImgClear,
      ImageView frSearchProcedureImgSearch, FrameLayout frame, FrameLayout viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frSearchProcedureEdtSearch = frSearchProcedureEdtSearch;
    this.frSearchProcedureImgClear = frSearchProcedureImgClear;
    this.frSearchProcedureImgSearch = frSearchProcedureImgSearch;
    this.frame = frame;
    this.viewSearch = viewSearch;
  }

  /**
   * The getter below reflects whatever the implementation has stored in mSearchIcon, whether or
   * not the view has been updated yet.
   */
  public abstract void setSearchIcon(@Nullable Drawable searchIcon);

  @Nullable
  public Drawable getSearchIcon() {
    return mSearchIcon;
  }

  public abstract void setSearchHint(@Nullable String searchHint);

  @Nullable
  public String getSearchHint() {
    return mSearchHint;
  }

  public abstract void setClearIcon(@Nullable Drawable clearIcon);

  @Nullable
  public Drawable getClearIcon() {
    return mClearIcon;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated root is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutSearchBinding>inflateInternal(inflater, R.layout.layout_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutSearchBinding>inflateInternal(inflater, R.layout.layout_search, null, false, component);
  }

  public static LayoutSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a layout_search layout.
    return (LayoutSearchBinding)bind(component, view, R.layout.layout_search);
  }
}

/*
 * Holds typed references to the petition list screen's views and its PetitionListViewModel
 * variable. The static factories either inflate the fragment_petition_list layout or bind an
 * existing view of it. The short overloads pass the default binding component to the longer ones,
 * which do the work in the library. A subclass must supply setPetitionViewModel.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import vn.briveren.digo.citizens.module.petition.viewmodel.PetitionListViewModel;

public abstract class FragmentPetitionListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreatePetition;

  @NonNull
  public final LinearLayout llCategoriesHolder;

  @NonNull
  public final FrameLayout pageTitleHolder;

  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final RecyclerView rcvPetitionList;

  @NonNull
  public final SwipeRefreshLayout swipeReloadListPetition;

  /**
   * Bindable variable read by getPetitionViewModel; it is null until a subclass setter stores a
   * value.
   */
  @Bindable
  protected PetitionListViewModel mPetitionViewModel;

  /**
   * _localFieldCount tells the base how many observable slots to track. The view arguments arrive
   * already cast from the subclass's bindings array.
   */
  protected FragmentPetitionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreatePetition, LinearLayout llCategoriesHolder, FrameLayout pageTitleHolder,
      RecyclerView rcvCategories, RecyclerView rcvPetitionList,
      SwipeRefreshLayout swipeReloadListPetition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreatePetition = btnCreatePetition;
    this.llCategoriesHolder = llCategoriesHolder;
    this.pageTitleHolder = pageTitleHolder;
    this.rcvCategories = rcvCategories;
    this.rcvPetitionList = rcvPetitionList;
    this.swipeReloadListPetition = swipeReloadListPetition;
  }

  /**
   * Each subclass decides whether setting the view model also schedules a rebind.
   */
  public abstract void setPetitionViewModel(@Nullable PetitionListViewModel petitionViewModel);

  @Nullable
  public PetitionListViewModel getPetitionViewModel() {
    return mPetitionViewModel;
  }

  /**
   * Inflates the layout standalone with the default component. The result has no parent until the
   * caller attaches its root.
   */
  @NonNull
  public static FragmentPetitionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPetitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed, so every overload always yields the same layout's binding.
   */
  @NonNull
  @Deprecated
  public static FragmentPetitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPetitionListBinding>inflateInternal(inflater, vn.briveren.digo.citizens.R.layout.fragment_petition_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentPetitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false attachToParent make the root a detached view.
    return ViewDataBinding.<FragmentPetitionListBinding>inflateInternal(inflater, vn.briveren.digo.citizens.R.layout.fragment_petition_list, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPetitionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetitionListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of fragment_petition_list.
    return (FragmentPetitionListBinding)bind(bindingComponent, view, vn.briveren.digo.citizens.R.layout.fragment_petition_list);
  }
}

/*
 * Declares the binding contract for the petition detail layout. It holds final references to the
 * layout's containers, text views, result card, image carousel and divider, plus the bound
 * PetitionDetailViewModel. Every static inflate and bind factory reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_petition_detail, and those
 * without a component pass DataBindingUtil.getDefaultComponent(). setPetDetailViewModel is
 * abstract, so storing the view model and reacting to it belong to the subclass.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synnapps.carouselview.CarouselView;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.petition.viewmodel.PetitionDetailViewModel;

public abstract class FragmentPetitionDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clAttachmentHolder;

  @NonNull
  public final CardView cvResultHolder;

  /**
   * Image carousel from the CarouselView library; it is the only field here that is not a platform
   * or AndroidX view type.
   */
  @NonNull
  public final CarouselView imageSlider;

  @NonNull
  public final LinearLayout lil;

  @NonNull
  public final LinearLayout llAttachmentsHolder;

  /**
   * Despite the ll prefix this holder is a RelativeLayout, so LinearLayout-specific calls do not
   * apply to it.
   */
  @NonNull
  public final RelativeLayout llContentHolder;

  @NonNull
  public final LinearLayout llGreetingHolder;

  @NonNull
  public final LinearLayout llHistoriesHolder;

  /**
   * Despite the ll prefix this holder is a ConstraintLayout, not a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llResultHolder;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView tvAgencyName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvCreatedAtCaption;

  @NonNull
  public final TextView tvHappenedAt;

  @NonNull
  public final TextView tvHappenedAtCaption;

  @NonNull
  public final TextView tvPetitionContent;

  @NonNull
  public final TextView tvPetitionExecutionHistory;

  @NonNull
  public final TextView tvPetitionLocation;

  @NonNull
  public final TextView tvPetitionResult;

  @NonNull
  public final TextView tvPetitionResultDateCaption;

  @NonNull
  public final TextView tvPetitionStatus;

  @NonNull
  public final TextView tvPetitionTitle;

  @NonNull
  public final TextView tvReporterName;

  @NonNull
  public final TextView tvResultCaption;

  @NonNull
  public final TextView tvResultContent;

  @NonNull
  public final TextView tvResultDate;

  @NonNull
  public final TextView tvTimeHappened;

  @NonNull
  public final TextView tvTimeHappenedCaption;

  /**
   * Despite the tv prefix this is a ConstraintLayout holder, not a TextView, so text setters are
   * not available on it.
   */
  @NonNull
  public final ConstraintLayout tvTimeHappenedHolder;

  /**
   * Declared as a plain View, so only generic View operations such as visibility changes apply to
   * it.
   */
  @NonNull
  public final View vDivider;

  /**
   * Set only through the subclass's setPetDetailViewModel and returned by getPetDetailViewModel;
   * it stays null until then.
   */
  @Bindable
  protected PetitionDetailViewModel mPetDetailViewModel;

  /**
   * All view arguments are positional and many share the type TextView, so a subclass that swaps
   * two of them still compiles but wires the wrong views to the fields.
   */
  protected FragmentPetitionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clAttachmentHolder, CardView cvResultHolder,
      CarouselView imageSlider, LinearLayout lil, LinearLayout llAttachmentsHolder,
      RelativeLayout llContentHolder, LinearLayout llGreetingHolder,
      LinearLayout llHistoriesHolder, ConstraintLayout llResultHolder, TextView pageTitle,
      TextView tvAgencyName, TextView tvCategory, TextView tvCreatedAt, TextView tvCreatedAtCaption,
      TextView tvHappenedAt, TextView tvHappenedAtCaption, TextView tvPetitionContent,
      TextView tvPetitionExecutionHistory, TextView tvPetitionLocation, TextView tvPetitionResult,
      TextView tvPetitionResultDateCaption, TextView tvPetitionStatus, TextView tvPetitionTitle,
      TextView tvReporterName, TextView tvResultCaption, TextView tvResultContent,
      TextView tvResultDate, TextView tvTimeHappened, TextView tvTimeHappenedCaption,
      ConstraintLayout tvTimeHappenedHolder, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAttachmentHolder = clAttachmentHolder;
    this.cvResultHolder = cvResultHolder;
    this.imageSlider = imageSlider;
    this.lil = lil;
    this.llAttachmentsHolder = llAttachmentsHolder;
    this.llContentHolder = llContentHolder;
    this.llGreetingHolder = llGreetingHolder;
    this.llHistoriesHolder = llHistoriesHolder;
    this.llResultHolder = llResultHolder;
    this.pageTitle = pageTitle;
    this.tvAgencyName = tvAgencyName;
    this.tvCategory = tvCategory;
    this.tvCreatedAt = tvCreatedAt;
    this.tvCreatedAtCaption = tvCreatedAtCaption;
    this.tvHappenedAt = tvHappenedAt;
    this.tvHappenedAtCaption = tvHappenedAtCaption;
    this.tvPetitionContent = tvPetitionContent;
    this.tvPetitionExecutionHistory = tvPetitionExecutionHistory;
    this.tvPetitionLocation = tvPetitionLocation;
    this.tvPetitionResult = tvPetitionResult;
    this.tvPetitionResultDateCaption = tvPetitionResultDateCaption;
    this.tvPetitionStatus = tvPetitionStatus;
    this.tvPetitionTitle = tvPetitionTitle;
    this.tvReporterName = tvReporterName;
    this.tvResultCaption = tvResultCaption;
    this.tvResultContent = tvResultContent;
    this.tvResultDate = tvResultDate;
    this.tvTimeHappened = tvTimeHappened;
    this.tvTimeHappenedCaption = tvTimeHappenedCaption;
    this.tvTimeHappenedHolder = tvTimeHappenedHolder;
    this.vDivider = vDivider;
  }

  /**
   * Abstract so the subclass decides how a new view model is stored and when the views are
   * refreshed; null is accepted.
   */
  public abstract void setPetDetailViewModel(@Nullable PetitionDetailViewModel petDetailViewModel);

  @Nullable
  public PetitionDetailViewModel getPetDetailViewModel() {
    return mPetDetailViewModel;
  }

  @NonNull
  public static FragmentPetitionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil for the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetitionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters; with true, the
    // inflated view is added to it.
    return ViewDataBinding.<FragmentPetitionDetailBinding>inflateInternal(inflater, R.layout.fragment_petition_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPetitionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetitionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is returned detached and without parent-derived
    // layout parameters.
    return ViewDataBinding.<FragmentPetitionDetailBinding>inflateInternal(inflater, R.layout.fragment_petition_detail, null, false, component);
  }

  @NonNull
  public static FragmentPetitionDetailBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil for the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetitionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view was inflated from
    // fragment_petition_detail.
    return (FragmentPetitionDetailBinding)bind(component, view, R.layout.fragment_petition_detail);
  }
}

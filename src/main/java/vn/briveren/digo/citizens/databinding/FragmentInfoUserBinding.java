/*
 * Holds typed references to the views of the fragment_info_user layout and one bindable InfoUser
 * model, and offers static factories that inflate or bind that layout. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its overload. That overload
 * hands R.layout.fragment_info_user to ViewDataBinding. A subclass supplies the views through the
 * constructor and implements setModel, while getModel reads the shared mModel field.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.account.InfoUser;

public abstract class FragmentInfoUserBinding extends ViewDataBinding {
  @NonNull
  public final Button frInfoUserBtnLogout;

  @NonNull
  public final Button frInfoUserBtnUpdate;

  @NonNull
  public final CardView frInfoUserCavChangePw;

  @NonNull
  public final CircleImageView frInfoUserImgAvatarUser;

  @NonNull
  public final ImageView frInfoUserImgUpdateAvatar;

  @NonNull
  public final ImageView frInfoUserImgUpdatePhone;

  @NonNull
  public final LinearLayout frInfoUserLilUpdateAvatar;

  @NonNull
  public final ProgressBar frInfoUserProgressBar;

  @NonNull
  public final FrameLayout frInfoUserViewDetail;

  @NonNull
  public final CardView frUserDocumentBtn;

  @NonNull
  public final TextView headerAgency;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView txt;

  /**
   * In the shown subclass only setModel writes this field, so it stays null until a model is given
   * and getModel returns that null.
   */
  @Bindable
  protected InfoUser mModel;

  /**
   * The subclass must pass each view in this parameter order for the fields to line up; this
   * constructor only stores them, and _localFieldCount goes to ViewDataBinding as given (the shown
   * subclass passes 0).
   */
  protected FragmentInfoUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button frInfoUserBtnLogout, Button frInfoUserBtnUpdate, CardView frInfoUserCavChangePw,
      CircleImageView frInfoUserImgAvatarUser, ImageView frInfoUserImgUpdateAvatar,
      ImageView frInfoUserImgUpdatePhone, LinearLayout frInfoUserLilUpdateAvatar,
      ProgressBar frInfoUserProgressBar, FrameLayout frInfoUserViewDetail,
      CardView frUserDocumentBtn, TextView headerAgency, TextView tvAddress, TextView txt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frInfoUserBtnLogout = frInfoUserBtnLogout;
    this.frInfoUserBtnUpdate = frInfoUserBtnUpdate;
    this.frInfoUserCavChangePw = frInfoUserCavChangePw;
    this.frInfoUserImgAvatarUser = frInfoUserImgAvatarUser;
    this.frInfoUserImgUpdateAvatar = frInfoUserImgUpdateAvatar;
    this.frInfoUserImgUpdatePhone = frInfoUserImgUpdatePhone;
    this.frInfoUserLilUpdateAvatar = frInfoUserLilUpdateAvatar;
    this.frInfoUserProgressBar = frInfoUserProgressBar;
    this.frInfoUserViewDetail = frInfoUserViewDetail;
    this.frUserDocumentBtn = frUserDocumentBtn;
    this.headerAgency = headerAgency;
    this.tvAddress = tvAddress;
    this.txt = txt;
  }

  /**
   * Implementations store the model and schedule a rebind so the layout's text views pick up its
   * values; null is accepted.
   */
  public abstract void setModel(@Nullable InfoUser model);

  @Nullable
  public InfoUser getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentInfoUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the returned view is left detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_info_user and returns its binding; root and attachToRoot are passed
    // through unchanged.
    return ViewDataBinding.<FragmentInfoUserBinding>inflateInternal(inflater, R.layout.fragment_info_user, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInfoUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentInfoUserBinding>inflateInternal(inflater, R.layout.fragment_info_user, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentInfoUserBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if view is the root of a fragment_info_user layout.
    return (FragmentInfoUserBinding)bind(bindingComponent, view, R.layout.fragment_info_user);
  }
}

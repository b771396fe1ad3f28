/*
 * Holds typed references to the views of the fragment_update_info layout and one bindable
 * DtoUpdateUser, so fragment code can reach widgets without looking them up by id. The static
 * inflate and bind factories create or attach an instance through ViewDataBinding, always for this
 * layout id. The short forms use DataBindingUtil's default component. A concrete subclass passes
 * the views to the constructor and implements setDtoUser. mDtoUser is then read back by getDtoUser
 * and by that subclass's binding pass, which copies user fields into text inputs and two picker
 * labels.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.account.DtoUpdateUser;

/**
 * Kept abstract: instances come from FragmentUpdateInfoBindingImpl, which locates the views,
 * passes them to the constructor and implements setDtoUser.
 */
public abstract class FragmentUpdateInfoBinding extends ViewDataBinding {
  /**
   * The six TextInputLayout fields are filled by index from the layout's view array, and nothing
   * in this binding sets their state.
   */
  @NonNull
  public final TextInputLayout etAddressCmndLayout;

  @NonNull
  public final TextInputLayout etAddressLayout;

  @NonNull
  public final TextInputLayout etBirthDayLayout;

  @NonNull
  public final TextInputLayout etCmndLayout;

  @NonNull
  public final TextInputLayout etDateCmndLayout;

  @NonNull
  public final TextInputLayout etFullNameLayout;

  /**
   * The cancel and update buttons and the note check box carry no binding expression, so any click
   * or check handling has to be attached by the code holding this binding.
   */
  @NonNull
  public final Button frUpdateInfoBtnCancel;

  @NonNull
  public final Button frUpdateInfoBtnUpdate;

  @NonNull
  public final MaterialCheckBox frUpdateInfoCheckNote;

  /**
   * Six of these seven inputs receive text from mDtoUser on every rebind. frUpdateInfoEdtApKhom is
   * never written by the binding, so its content is not reset by setDtoUser.
   */
  @NonNull
  public final TextInputEditText frUpdateInfoEdtAddressCmnd;

  @NonNull
  public final TextInputEditText frUpdateInfoEdtApKhom;

  @NonNull
  public final TextInputEditText frUpdateInfoEdtBirthDay;

  @NonNull
  public final TextInputEditText frUpdateInfoEdtCmnd;

  @NonNull
  public final TextInputEditText frUpdateInfoEdtDateCmnd;

  @NonNull
  public final TextInputEditText frUpdateInfoEdtFullName;

  @NonNull
  public final TextInputEditText frUpdateInfoEdtSoNhaDuong;

  /**
   * Image views of the picker rows; the binding never updates them.
   */
  @NonNull
  public final ImageView frUpdateInfoImgSpCountry;

  @NonNull
  public final ImageView frUpdateInfoImgSpDistrict;

  @NonNull
  public final ImageView frUpdateInfoImgSpProvinces;

  @NonNull
  public final ImageView frUpdateInfoImgSpVillage;

  @NonNull
  public final ImageView frUpdateInfoImgSpinnerAddressCmnd;

  @NonNull
  public final ImageView frUpdateInfoImgSpinnerSex;

  /**
   * Only frUpdateInfoTvSpinnerAddressCmnd and frUpdateInfoTvSpinnerSex are written by the binding,
   * each falling back to a string resource when the user value is missing. The country, district,
   * provinces and village labels are left untouched.
   */
  @NonNull
  public final TextView frUpdateInfoTvSpCountry;

  @NonNull
  public final TextView frUpdateInfoTvSpDistrict;

  @NonNull
  public final TextView frUpdateInfoTvSpProvinces;

  @NonNull
  public final TextView frUpdateInfoTvSpVillage;

  @NonNull
  public final TextView frUpdateInfoTvSpinnerAddressCmnd;

  @NonNull
  public final TextView frUpdateInfoTvSpinnerSex;

  /**
   * Underline containers for the country, district, provinces and village rows; plain references
   * with no bound state.
   */
  @NonNull
  public final LinearLayout frUpdateInfoUnderLineSpCountry;

  @NonNull
  public final LinearLayout frUpdateInfoUnderLineSpDistrict;

  @NonNull
  public final LinearLayout frUpdateInfoUnderLineSpProvinces;

  @NonNull
  public final LinearLayout frUpdateInfoUnderLineSpVillage;

  /**
   * Row containers for the picker fields; assigned once and never changed by the binding.
   */
  @NonNull
  public final LinearLayout spAddressCmnd;

  @NonNull
  public final LinearLayout spCountry;

  @NonNull
  public final LinearLayout spDistrict;

  @NonNull
  public final LinearLayout spProvinces;

  @NonNull
  public final LinearLayout spVillage;

  @NonNull
  public final LinearLayout spinnerGender;

  /**
   * Header and warning labels are fixed references, none bound to mDtoUser, so showing or hiding a
   * warning is done directly on the field.
   */
  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader22;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final TextView tvHeader4;

  @NonNull
  public final TextView tvHeadercm;

  @NonNull
  public final TextView tvWarningAddressCmnd;

  @NonNull
  public final TextView tvWarningGender;

  @NonNull
  public final TextView tvWarningVillage;

  @NonNull
  public final LinearLayout underlineSpAddressCmnd;

  @NonNull
  public final LinearLayout underlineSpGender;

  /**
   * The single bindable variable, written through setDtoUser in the subclass, which also flags it
   * dirty. Assigning the field directly would skip the rebind, and the views would keep their old
   * text.
   */
  @Bindable
  protected DtoUpdateUser mDtoUser;

  /**
   * Arguments are positional and many share a type, so the order must match the subclass's call
   * exactly; swapping two TextInputEditText parameters would compile but wire the wrong view to a
   * field. _localFieldCount is the number of observable fields the base class tracks, and the
   * subclass passes 0.
   */
  protected FragmentUpdateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout etAddressCmndLayout, TextInputLayout etAddressLayout,
      TextInputLayout etBirthDayLayout, TextInputLayout etCmndLayout,
      TextInputLayout etDateCmndLayout, TextInputLayout etFullNameLayout,
      Button frUpdateInfoBtnCancel, Button frUpdateInfoBtnUpdate,
      MaterialCheckBox frUpdateInfoCheckNote, TextInputEditText frUpdateInfoEdtAddressCmnd,
      TextInputEditText frUpdateInfoEdtApKhom, TextInputEditText frUpdateInfoEdtBirthDay,
      TextInputEditText frUpdateInfoEdtCmnd, TextInputEditText frUpdateInfoEdtDateCmnd,
      TextInputEditText frUpdateInfoEdtFullName, TextInputEditText frUpdateInfoEdtSoNhaDuong,
      ImageView frUpdateInfoImgSpCountry, ImageView frUpdateInfoImgSpDistrict,
      ImageView frUpdateInfoImgSpProvinces, ImageView frUpdateInfoImgSpVillage,
      ImageView frUpdateInfoImgSpinnerAddressCmnd, ImageView frUpdateInfoImgSpinnerSex,
      TextView frUpdateInfoTvSpCountry, TextView frUpdateInfoTvSpDistrict,
      TextView frUpdateInfoTvSpProvinces, TextView frUpdateInfoTvSpVillage,
      TextView frUpdateInfoTvSpinnerAddressCmnd, TextView frUpdateInfoTvSpinnerSex,
      LinearLayout frUpdateInfoUnderLineSpCountry, LinearLayout frUpdateInfoUnderLineSpDistrict,
      LinearLayout frUpdateInfoUnderLineSpProvinces, LinearLayout frUpdateInfoUnderLineSpVillage,
      LinearLayout spAddressCmnd, LinearLayout spCountry, LinearLayout spDistrict,
      LinearLayout spProvinces, LinearLayout spVillage, LinearLayout spinnerGender,
      TextView tvHeader1, TextView tvHeader2, TextView tvHeader22, TextView tvHeader3,
      TextView tvHeader4, TextView tvHeadercm, TextView tvWarningAddressCmnd,
      TextView tvWarningGender, TextView tvWarningVillage, LinearLayout underlineSpAddressCmnd,
      LinearLayout underlineSpGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddressCmndLayout = etAddressCmndLayout;
    this.etAddressLayout = etAddressLayout;
    this.etBirthDayLayout = etBirthDayLayout;
    this.etCmndLayout = etCmndLayout;
    this.etDateCmndLayout = etDateCmndLayout;
    this.etFullNameLayout = etFullNameLayout;
    this.frUpdateInfoBtnCancel = frUpdateInfoBtnCancel;
    this.frUpdateInfoBtnUpdate = frUpdateInfoBtnUpdate;
    this.frUpdateInfoCheckNote = frUpdateInfoCheckNote;
    this.frUpdateInfoEdtAddressCmnd = frUpdateInfoEdtAddressCmnd;
    this.frUpdateInfoEdtApKhom = frUpdateInfoEdtApKhom;
    this.frUpdateInfoEdtBirthDay = frUpdateInfoEdtBirthDay;
    this.frUpdateInfoEdtCmnd = frUpdateInfoEdtCmnd;
    this.frUpdateInfoEdtDateCmnd = frUpdateInfoEdtDateCmnd;
    this.frUpdateInfoEdtFullName = frUpdateInfoEdtFullName;
    this.frUpdateInfoEdtSoNhaDuong = frUpdateInfoEdtSoNhaDuong;
    this.frUpdateInfoImgSpCountry = frUpdateInfoImgSpCountry;
    this.frUpdateInfoImgSpDistrict = frUpdateInfoImgSpDistrict;
    this.frUpdateInfoImgSpProvinces = frUpdateInfoImgSpProvinces;
    this.frUpdateInfoImgSpVillage = frUpdateInfoImgSpVillage;
    this.frUpdateInfoImgSpinnerAddressCmnd = frUpdateInfoImgSpinnerAddressCmnd;
    this.frUpdateInfoImgSpinnerSex = frUpdateInfoImgSpinnerSex;
    this.frUpdateInfoTvSpCountry = frUpdateInfoTvSpCountry;
    this.frUpdateInfoTvSpDistrict = frUpdateInfoTvSpDistrict;
    this.frUpdateInfoTvSpProvinces = frUpdateInfoTvSpProvinces;
    this.frUpdateInfoTvSpVillage = frUpdateInfoTvSpVillage;
    this.frUpdateInfoTvSpinnerAddressCmnd = frUpdateInfoTvSpinnerAddressCmnd;
    this.frUpdateInfoTvSpinnerSex = frUpdateInfoTvSpinnerSex;
    this.frUpdateInfoUnderLineSpCountry = frUpdateInfoUnderLineSpCountry;
    this.frUpdateInfoUnderLineSpDistrict = frUpdateInfoUnderLineSpDistrict;
    this.frUpdateInfoUnderLineSpProvinces = frUpdateInfoUnderLineSpProvinces;
    this.frUpdateInfoUnderLineSpVillage = frUpdateInfoUnderLineSpVillage;
    this.spAddressCmnd = spAddressCmnd;
    this.spCountry = spCountry;
    this.spDistrict = spDistrict;
    this.spProvinces = spProvinces;
    this.spVillage = spVillage;
    this.spinnerGender = spinnerGender;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader22 = tvHeader22;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
    this.tvHeadercm = tvHeadercm;
    this.tvWarningAddressCmnd = tvWarningAddressCmnd;
    this.tvWarningGender = tvWarningGender;
    this.tvWarningVillage = tvWarningVillage;
    this.underlineSpAddressCmnd = underlineSpAddressCmnd;
    this.underlineSpGender = underlineSpGender;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies property observers and schedules a
   * rebind. Null is accepted and sets every bound text from null values, or from the resource
   * fallbacks for the two picker labels.
   */
  public abstract void setDtoUser(@Nullable DtoUpdateUser dtoUser);

  /**
   * Returns whatever setDtoUser last stored, or null before the first call.
   */
  @Nullable
  public DtoUpdateUser getDtoUser() {
    return mDtoUser;
  }

  /**
   * Inflates a new view tree for fragment_update_info under the optional parent and returns its
   * binding, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   *     DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding for it; the unchecked
    // cast relies on that id mapping to this class.
    return ViewDataBinding.<FragmentUpdateInfoBinding>inflateInternal(inflater, R.layout.fragment_update_info, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   *     DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent form with parent null and attachToParent false.
    return ViewDataBinding.<FragmentUpdateInfoBinding>inflateInternal(inflater, R.layout.fragment_update_info, null, false, component);
  }

  /**
   * Wraps a view tree of this layout that is already inflated instead of inflating a new one.
   */
  public static FragmentUpdateInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static FragmentUpdateInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id argument selects which binding type is created, and the cast assumes the view
    // was inflated from fragment_update_info.
    return (FragmentUpdateInfoBinding)bind(component, view, R.layout.fragment_update_info);
  }
}

/*
 * Concrete binding for fragment_update_info: it locates the views through a 50-slot array, hands
 * them to the abstract parent, and copies fields of a DtoUpdateUser into eight text views.
 * setDtoUser and invalidateAll record bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, then walks dtoUser.user, its identity and
 * agency with a null check at each step. Two labels fall back to string resources when gender or
 * agency name is absent. Edits inside the DtoUpdateUser object are not observed; only setDtoUser
 * or invalidateAll refreshes the views.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.model.account.Agency;
import vn.briveren.digo.citizens.model.account.DtoUpdateUser;
import vn.briveren.digo.citizens.model.account.Identity;
import vn.briveren.digo.citizens.model.account.InfoUser;
import vn.briveren.digo.smartangiang.R;

public class FragmentUpdateInfoBindingImpl extends FragmentUpdateInfoBinding {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 9 to 49 of the bindings array, for views found by id alone.
     * Slot 0 is the root and slots 1 to 8 hold the views carrying binding expressions, which
     * mapBindings finds by their layout tags. Changing a slot number here needs the same change in
     * the private constructor's index list.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etFullNameLayout, 9);
        sViewsWithIds.put(R.id.etCmndLayout, 10);
        sViewsWithIds.put(R.id.etDateCmndLayout, 11);
        sViewsWithIds.put(R.id.tv_warning_address_cmnd, 12);
        sViewsWithIds.put(R.id.etAddressCmndLayout, 13);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tvHeadercm, 14);
        sViewsWithIds.put(R.id.spAddressCmnd, 15);
        sViewsWithIds.put(R.id.fr_update_info_imgSpinnerAddressCmnd, 16);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.underlineSpAddressCmnd, 17);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tvHeader1, 18);
        sViewsWithIds.put(R.id.spinnerGender, 19);
        sViewsWithIds.put(R.id.fr_update_info_imgSpinnerSex, 20);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.underlineSpGender, 21);
        sViewsWithIds.put(R.id.tv_warning_gender, 22);
        sViewsWithIds.put(R.id.etBirthDayLayout, 23);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tvHeader22, 24);
        sViewsWithIds.put(R.id.spCountry, 25);
        sViewsWithIds.put(R.id.fr_update_info_tvSp_Country, 26);
        sViewsWithIds.put(R.id.fr_update_info_imgSp_Country, 27);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.fr_update_info_underLine_Sp_Country, 28);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tvHeader2, 29);
        sViewsWithIds.put(R.id.spProvinces, 30);
        sViewsWithIds.put(R.id.fr_update_info_tvSp_Provinces, 31);
        sViewsWithIds.put(R.id.fr_update_info_imgSp_Provinces, 32);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.fr_update_info_underLine_Sp_Provinces, 33);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tvHeader3, 34);
        sViewsWithIds.put(R.id.spDistrict, 35);
        sViewsWithIds.put(R.id.fr_update_info_tvSp_District, 36);
        sViewsWithIds.put(R.id.fr_update_info_imgSp_District, 37);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.fr_update_info_underLine_Sp_District, 38);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tvHeader4, 39);
        sViewsWithIds.put(R.id.spVillage, 40);
        sViewsWithIds.put(R.id.fr_update_info_tvSp_Village, 41);
        sViewsWithIds.put(R.id.fr_update_info_imgSp_Village, 42);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.fr_update_info_underLine_Sp_Village, 43);
        sViewsWithIds.put(R.id.tv_warning_village, 44);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.fr_update_info_edt_apKhom, 45);
        sViewsWithIds.put(R.id.etAddressLayout, 46);
        sViewsWithIds.put(R.id.fr_update_info_check_note, 47);
        sViewsWithIds.put(R.id.fr_update_info_btn_update, 48);
        sViewsWithIds.put(R.id.fr_update_info_btn_cancel, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root and fills a 50-element array, one slot per indexed view, which the
     * private constructor then distributes.
     */
    public FragmentUpdateInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads a fixed slot, for example slot 13 becomes etAddressCmndLayout and slot 1
     * becomes frUpdateInfoEdtFullName. Passing 0 as the local field count registers no observable
     * fields.
     */
    private FragmentUpdateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[48]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[45]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            );
        // These eight views, from slots 1 to 8, carried tags that let mapBindings find them; the
        // tags are cleared once the lookup is done.
        this.frUpdateInfoEdtAddressCmnd.setTag(null);
        this.frUpdateInfoEdtBirthDay.setTag(null);
        this.frUpdateInfoEdtCmnd.setTag(null);
        this.frUpdateInfoEdtDateCmnd.setTag(null);
        this.frUpdateInfoEdtFullName.setTag(null);
        this.frUpdateInfoEdtSoNhaDuong.setTag(null);
        this.frUpdateInfoTvSpinnerAddressCmnd.setTag(null);
        this.frUpdateInfoTvSpinnerSex.setTag(null);
        // Slot 0 is the root LinearLayout; it has no public field and is used here only to clear
        // its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so a later DataBindingUtil lookup on the same view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and falls inside the 0x3 mask of executeBindings, so
                // every bound text is recomputed even if mDtoUser is unchanged. Plain assignment
                // also replaces the all-ones initial value, which the field receives right after
                // super() returns.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits matter, since there are no included child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id this class uses for dtoUser, the same value setDtoUser passes to
        // notifyPropertyChanged. Another id returns false so the caller knows nothing was applied;
        // a non-DtoUpdateUser value for id 6 fails the cast.
        if (6 == variableId) {
            setDtoUser((DtoUpdateUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is ORed in, so a pending full refresh (0x2) is kept. requestRebind schedules
     * executeBindings instead of running it here, so several sets in a row can end in one pass
     * with the last value.
     */
    public void setDtoUser(@Nullable DtoUpdateUser DtoUser) {
        this.mDtoUser = DtoUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so edits inside DtoUpdateUser never reach the views
     * until setDtoUser or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step; a setDtoUser arriving during the pass
        // sets a new bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null or false, so a missing link leaves the later values unset. With
        // dtoUser null, all six input texts become null and both labels take their resource
        // strings.
        java.lang.Integer dtoUserUserGender = null;
        DtoUpdateUser dtoUser = mDtoUser;
        java.lang.String frUpdateInfoTvSpinnerAddressCmndText = null;
        InfoUser dtoUserUser = null;
        java.lang.String dtoUserUserGenderName = null;
        Identity dtoUserUserIdentity = null;
        java.lang.String dtoUserUserIdentityNumber = null;
        java.lang.String dtoUserUserIdentityDateFormatted = null;
        java.lang.String dtoUserUserFullname = null;
        java.lang.String dtoUserUserBirthdayFormatted = null;
        java.lang.String dtoUserUserAddress = null;
        Agency dtoUserUserIdentityAgency = null;
        java.lang.String dtoUserUserIdentityAgencyName = null;
        boolean dtoUserUserIdentityAgencyNameNull = false;
        java.lang.String frUpdateInfoTvSpinnerSexText = null;
        boolean dtoUserUserGenderNull = false;

        // 0x3 covers a new dtoUser (0x1) and a full refresh (0x2); with neither set, the pass
        // writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dtoUser != null) {
                    // read dtoUser.user
                    dtoUserUser = dtoUser.getUser();
                }


                if (dtoUserUser != null) {
                    // read dtoUser.user.gender
                    dtoUserUserGender = dtoUserUser.getGender();
                    // read dtoUser.user.birthdayFormatted
                    dtoUserUserBirthdayFormatted = dtoUserUser.getBirthdayFormatted();
                    // read dtoUser.user.identityDateFormatted
                    dtoUserUserIdentityDateFormatted = dtoUserUser.getIdentityDateFormatted();
                    // read dtoUser.user.address
                    dtoUserUserAddress = dtoUserUser.getAddress();
                    // read dtoUser.user.identity
                    dtoUserUserIdentity = dtoUserUser.getIdentity();
                    // read dtoUser.user.fullname
                    dtoUserUserFullname = dtoUserUser.getFullname();
                }


                // dtoUserUserGenderNull is true when gender is present and stays false when gender
                // is null.
                if (dtoUserUserGender != null) {
                    // read dtoUser.user.gender != null
                    dtoUserUserGenderNull = (dtoUserUserGender) != (null);

                }
            // The branch is recorded as a local bit, 0x20 for gender present and 0x10 for absent.
            // Only 0x20 is tested later, and these bits live in the local copy, never in
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dtoUserUserGenderNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }



                // Agency and number are read only when identity exists; a user without identity
                // leaves the number input null and the agency label on its fallback.
                if (dtoUserUserIdentity != null) {
                    // read dtoUser.user.identity.agency
                    dtoUserUserIdentityAgency = dtoUserUserIdentity.getAgency();
                    // read dtoUser.user.identity.number
                    dtoUserUserIdentityNumber = dtoUserUserIdentity.getNumber();
                }


                if (dtoUserUserIdentityAgency != null) {
                    // read dtoUser.user.identity.agency.name
                    dtoUserUserIdentityAgencyName = dtoUserUserIdentityAgency.getName();
                }


                if (dtoUserUserIdentityAgencyName != null) {
                    // read dtoUser.user.identity.agency.name != null
                    dtoUserUserIdentityAgencyNameNull = (dtoUserUserIdentityAgencyName) != (null);

                }
            // Same pattern for the agency name: 0x8 when present, 0x4 when absent. The label
            // choice below reads the boolean directly.
            if((dirtyFlags & 0x3L) != 0) {
                if(dtoUserUserIdentityAgencyNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }



                // Example: a present agency name becomes the label text, while a missing agency,
                // identity or user gives the fr_update_info_add_cmnd string from the label's
                // resources.
                if ((dirtyFlags & 0x3L) != 0) {
                    // read (dtoUser.user.identity.agency.name != null) ? dtoUser.user.identity.agency.name : @string/fr_update_info_add_cmnd
                    frUpdateInfoTvSpinnerAddressCmndText = ((dtoUserUserIdentityAgencyNameNull) ? (dtoUserUserIdentityAgencyName) : (this.frUpdateInfoTvSpinnerAddressCmnd.getResources().getString(vn.briveren.digo.citizens.R.string.fr_update_info_add_cmnd)));
                }
                // genderName is read only under 0x20, that is only when gender is non-null.
                if ((dirtyFlags & 0x20L) != 0) {

                    if (dtoUserUser != null) {
                        // read dtoUser.user.genderName
                        dtoUserUserGenderName = dtoUserUser.getGenderName();
                    }
                }
                // Example: a non-null gender shows genderName, even if genderName itself is null;
                // a null gender shows the fr_update_info_gender string.
                if ((dirtyFlags & 0x3L) != 0) {
                    // read dtoUser.user.gender != null ? dtoUser.user.genderName : @string/fr_update_info_gender
                    frUpdateInfoTvSpinnerSexText = ((dtoUserUserGenderNull) ? (dtoUserUserGenderName) : (this.frUpdateInfoTvSpinnerSex.getResources().getString(vn.briveren.digo.citizens.R.string.fr_update_info_gender)));
                }
        }
        // All eight texts are written together. frUpdateInfoEdtAddressCmnd gets the raw agency
        // name, which may be null, while frUpdateInfoTvSpinnerAddressCmnd gets the fallback
        // string.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoEdtAddressCmnd, dtoUserUserIdentityAgencyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoEdtBirthDay, dtoUserUserBirthdayFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoEdtCmnd, dtoUserUserIdentityNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoEdtDateCmnd, dtoUserUserIdentityDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoEdtFullName, dtoUserUserFullname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoEdtSoNhaDuong, dtoUserUserAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoTvSpinnerAddressCmnd, frUpdateInfoTvSpinnerAddressCmndText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frUpdateInfoTvSpinnerSex, frUpdateInfoTvSpinnerSexText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dtoUser
        flag 1 (0x2L): null
        flag 2 (0x4L): dtoUser.user.identity.agency.name == null
        flag 3 (0x8L): dtoUser.user.identity.agency.name != null
        flag 4 (0x10L): dtoUser.user.gender == null
        flag 5 (0x20L): dtoUser.user.gender != null
    flag mapping end*/
}

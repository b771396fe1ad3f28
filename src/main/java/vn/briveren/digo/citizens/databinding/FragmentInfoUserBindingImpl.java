/*
 * Concrete binding for the fragment_info_user layout: it resolves the views from a 21-slot array
 * and copies text from an InfoUser model into eight text views. Seven of them fall back to the
 * string_text_default resource when their value is missing. setModel and invalidateAll mark bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads the model once, chooses a branch for each nullable property by setting
 * extra bits in its local copy, and writes all texts. No observable fields are tracked, so a
 * change inside a model already set shows only after setModel or invalidateAll runs again.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentInfoUserBindingImpl extends FragmentInfoUserBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 20 of the bindings array; slots 0 to 8 hold the LinearLayout and
     * the text views that receive model values, and none of them is listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each slot number must match the index the private constructor casts for the same field;
        // for example fr_info_user_btn_logout goes to slot 20, which becomes frInfoUserBtnLogout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fr_info_user_img_avatar_user, 9);
        sViewsWithIds.put(R.id.fr_info_user_lil_update_avatar, 10);
        sViewsWithIds.put(R.id.fr_info_user_img_update_avatar, 11);
        sViewsWithIds.put(R.id.fr_info_user_viewDetail, 12);
        sViewsWithIds.put(R.id.fr_info_user_img_update_phone, 13);
        sViewsWithIds.put(R.id.headerAgency, 14);
        sViewsWithIds.put(R.id.txt, 15);
        sViewsWithIds.put(R.id.fr_info_user_progressBar, 16);
        sViewsWithIds.put(R.id.fr_info_user_btn_update, 17);
        sViewsWithIds.put(R.id.fr_user_document_btn, 18);
        sViewsWithIds.put(R.id.fr_info_user_cav_change_pw, 19);
        sViewsWithIds.put(R.id.fr_info_user_btn_logout, 20);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentInfoUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 21, one more than the highest slot 20, so every index the private
        // constructor reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentInfoUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are watched; the arguments follow
        // the base constructor's order, so bindings[8] becomes tvAddress and bindings[15] becomes
        // txt.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view that receives model text, slots 0 to 8 including tvAddress below, has its tag
        // cleared once it is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvAddress.setTag(null);
        setRootTag(root);
        // Leaves flag 1 set with a rebind requested, so the first executeBindings fills every text
        // view even before a model is set; with no model, every text except the second phone
        // number becomes the default string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because flag 1 alone already forces the full pass:
                // executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8, the model variable, is handled; a value that is not an InfoUser fails the
        // cast, and any other id stores nothing and returns false.
        if (8 == variableId) {
            setModel((vn.briveren.digo.citizens.model.account.InfoUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable vn.briveren.digo.citizens.model.account.InfoUser Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets flag 0 under the same lock that executeBindings uses to read and clear
            // mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 8 before requesting the rebind that reads the new model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setModel that arrives during this
        // pass sets a fresh bit that is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once, so every value in this pass comes from the same model even if
        // setModel replaces it meanwhile.
        vn.briveren.digo.citizens.model.account.InfoUser model = mModel;
        java.lang.String modelGenderName = null;
        java.lang.String modelFullname = null;
        vn.briveren.digo.citizens.model.account.Identity modelIdentity = null;
        java.lang.String modelFullAddress = null;
        java.lang.String modelPhoneNumber2 = null;
        java.lang.String modelBirthday = null;
        java.lang.String modelIdentityNumber = null;
        java.lang.String modelIdentityDate = null;
        vn.briveren.digo.citizens.model.account.Agency modelIdentityAgency = null;
        java.lang.String modelIdentityAgencyName = null;
        boolean modelGenderNameNotNull = false;
        boolean modelFullnameNotNull = false;
        boolean modelFullAddressNotNull = false;
        boolean modelBirthdayNotNull = false;
        boolean modelIdentityNumberNotNull = false;
        boolean modelIdentityDateNotNull = false;
        boolean modelIdentityAgencyNameNotNull = false;
        java.lang.String modelIdentityDateFormatted = null;
        java.lang.String modelBirthdayFormatted = null;
        java.lang.String modelGenderNameString = null;
        java.lang.String fullnameText = null;
        java.lang.String identityNumberText = null;
        java.lang.String identityDateText = null;
        java.lang.String agencyNameText = null;
        java.lang.String genderText = null;
        java.lang.String birthdayText = null;
        java.lang.String addressText = null;

        // Mask 0x3 is flag 0 (new model) or flag 1 (full invalidate); either re-reads every
        // property, and with a null model all getters are skipped, leaving every raw value null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model.genderName
                modelGenderName = model.getGenderName();
                // read model.fullname
                modelFullname = model.getFullname();
                // read model.identity
                modelIdentity = model.getIdentity();
                // read model.fullAddress
                modelFullAddress = model.getFullAddress();
                // read model.phoneNumber_2
                modelPhoneNumber2 = model.getPhoneNumber_2();
                // read model.birthday
                modelBirthday = model.getBirthday();
            }

            // read !(model.genderName == null)
            modelGenderNameNotNull = !(modelGenderName == null);
            // read !(model.fullname == null)
            modelFullnameNotNull = !(modelFullname == null);
            // read !(model.fullAddress == null)
            modelFullAddressNotNull = !(modelFullAddress == null);
            // read !(model.birthday == null)
            modelBirthdayNotNull = !(modelBirthday == null);
            // Each null check sets one bit of a pair in the local copy only, never in mDirtyFlags;
            // for example, a non-null genderName sets 0x2000 and a null one sets 0x1000. This
            // inner test repeats the outer one, so it always passes here.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelGenderNameNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelFullnameNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelFullAddressNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelBirthdayNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // A null identity leaves number, date and agency null, so their three texts fall back
            // to the default string.
            if(modelIdentity != null) {
                // read model.identity.number
                modelIdentityNumber = modelIdentity.getNumber();
                // read model.identity.date
                modelIdentityDate = modelIdentity.getDate();
                // read model.identity.agency
                modelIdentityAgency = modelIdentity.getAgency();
            }

            // read !(model.identity.number == null)
            modelIdentityNumberNotNull = !(modelIdentityNumber == null);
            // read !(model.identity.date == null)
            modelIdentityDateNotNull = !(modelIdentityDate == null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIdentityNumberNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIdentityDateNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // The agency name is read only through a non-null identity and agency; either one
            // being null counts as a missing name.
            if(modelIdentityAgency != null) {
                // read model.identity.agency.name
                modelIdentityAgencyName = modelIdentityAgency.getName();
            }

            // read !(model.identity.agency.name == null)
            modelIdentityAgencyNameNotNull = !(modelIdentityAgencyName == null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIdentityAgencyNameNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // These four texts need only their raw value; for example, a null fullname gives
        // string_text_default read through mboundView1's resources.
        if ((dirtyFlags & 0x3L) != 0) {
            fullnameText = modelFullnameNotNull ? modelFullname : mboundView1.getResources().getString(R.string.string_text_default);
            identityNumberText = modelIdentityNumberNotNull ? modelIdentityNumber : mboundView3.getResources().getString(R.string.string_text_default);
            agencyNameText = modelIdentityAgencyNameNotNull ? modelIdentityAgencyName : mboundView5.getResources().getString(R.string.string_text_default);
            addressText = modelFullAddressNotNull ? modelFullAddress : tvAddress.getResources().getString(R.string.string_text_default);
        }

        // Flag 15 means identity.date was non-null; only then is the model's own formatted
        // identity date fetched, so a null date never leads to a getIdentityDateFormatted call.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (model != null) {
                // read model.identityDateFormatted
                modelIdentityDateFormatted = model.getIdentityDateFormatted();
            }
        }

        // getBirthdayFormatted runs only when birthday was non-null (flag 11).
        if ((dirtyFlags & 0x800L) != 0) {
            if (model != null) {
                // read model.birthdayFormatted
                modelBirthdayFormatted = model.getBirthdayFormatted();
            }
        }

        // Flag 13 means genderName was non-null, so toString is never called on null.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (modelGenderName != null) {
                // read model.genderName.toString()
                modelGenderNameString = modelGenderName.toString();
            }
        }

        // For example, a non-null birthday sets 0x800, the formatted value is fetched and becomes
        // birthdayText; a null birthday sets 0x400, no getter runs, and birthdayText is the
        // default string.
        if ((dirtyFlags & 0x3L) != 0) {
            birthdayText = modelBirthdayNotNull ? modelBirthdayFormatted : mboundView7.getResources().getString(R.string.string_text_default);
            genderText = modelGenderNameNotNull ? modelGenderNameString : mboundView6.getResources().getString(R.string.string_text_default);
            identityDateText = modelIdentityDateNotNull ? modelIdentityDateFormatted : mboundView4.getResources().getString(R.string.string_text_default);
        }

        // All eight texts are written together whenever a new model or a full invalidate was
        // flagged, even when a value did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fullnameText);
            // The second phone number has no fallback, so a null number is passed to setText as
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelPhoneNumber2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, identityNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, identityDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, agencyNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, genderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, birthdayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields, so no field change
        // can mark it dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.fullname == null
        flag 3 (0x8L): model.fullname != null
        flag 4 (0x10L): model.identity.number == null
        flag 5 (0x20L): model.identity.number != null
        flag 6 (0x40L): model.identity.agency.name == null
        flag 7 (0x80L): model.identity.agency.name != null
        flag 8 (0x100L): model.fullAddress == null
        flag 9 (0x200L): model.fullAddress != null
        flag 10 (0x400L): model.birthday == null
        flag 11 (0x800L): model.birthday != null
        flag 12 (0x1000L): model.genderName == null
        flag 13 (0x2000L): model.genderName != null
        flag 14 (0x4000L): model.identity.date == null
        flag 15 (0x8000L): model.identity.date != null
    flag mapping end*/
}

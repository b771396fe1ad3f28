/*
 * Binds the lookup input screen's views to an ElecWaLookupInputViewModel. Four LiveData values
 * drive the views: search enabled, month enabled, supplier, and incorrect user code. They set the
 * search button colors and clickability, the month field colors, the supplier image and name, and
 * the error label; a plain blank-code check picks the error wording. Each change sets a bit in
 * mDirtyFlags and requests a rebind, and executeBindings then reads and clears those bits under a
 * lock and updates only the matching views. Taps on the calendar icon and both search buttons
 * reach _internalCallbackOnClick through numbered listeners, which forwards them to the view
 * model.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.digo.citizens.R;

/**
 * Implements the callback listener interface so each of the three click listeners built in the
 * constructor reports back here with its own source id.
 */
public class FragmentElecwaLookupInputBindingImpl extends FragmentElecwaLookupInputBinding implements vn.briveren.digo.citizens.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 15 of the bindings array, while mapBindings fills slots 0 to 8
     * from the layout itself, so the two ranges must not overlap and the size 16 passed to
     * mapBindings must cover the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 9);
        sViewsWithIds.put(R.id.text_title, 10);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.imgBtn_help, 11);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.ed_customer_code, 12);
        sViewsWithIds.put(R.id.text_month, 13);
        sViewsWithIds.put(R.id.lil_his, 14);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.lil_history_search, 15);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textSupplierName;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageCalendar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentElecwaLookupInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 16 view slots once and passes the array on, so the parent class and this
        // class take their views from the same lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentElecwaLookupInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 in
        // onFieldChange; the views are passed in the parent's declared order, so reordering them
        // would bind a view to the wrong field.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.flexbox.FlexboxLayout) bindings[15]
            , (android.widget.ScrollView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.btnSearch.setTag(null);
        this.btnSearchLand.setTag(null);
        this.container.setTag(null);
        this.edMonth.setTag(null);
        this.imageSupplier.setTag(null);
        // Only this class holds the supplier name text (slot 2) and the calendar icon (slot 6);
        // the other views come from the parent.
        this.textSupplierName = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.textSupplierName.setTag(null);
        this.imageCalendar = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.imageCalendar.setTag(null);
        this.textCodeIncorrect.setTag(null);
        this.textCustomerCode.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback18 = new vn.briveren.digo.citizens.generated.callback.OnClickListener(this, 2);
        mCallback16 = new vn.briveren.digo.citizens.generated.callback.OnClickListener(this, 1);
        mCallback17 = new vn.briveren.digo.citizens.generated.callback.OnClickListener(this, 3);
        // Must run last so the first full bind finds every view and listener in place; it replaces
        // the all-ones start value of mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is inside every mask executeBindings tests (0x31,
                // 0x32, 0x34, 0x38, 0x30, 0x20), so this one bit refreshes every view on the next
                // pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; reading under the same lock the
            // writers use makes a flag set on another thread visible here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged; any other id changes nothing and returns false so the caller
        // knows the variable was not set.
        if (19 == variableId) {
            setViewModel((vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask except the bare 0x20, so a new view model, or null, rereads
            // all four LiveData values and the blank-code check, but does not reattach the
            // calendar listener or recolor the customer code label.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // enableSearch, 1 isEnableMonth, 2 supplier, 3 isIncorrectUserCode; any other slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableSearch((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnableMonth((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSupplier((androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.Supplier>) object, fieldId);
            case 3 :
                return onChangeViewModelIsIncorrectUserCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableSearch(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEnableSearch, int fieldId) {
        // Only field id 0 marks the slot dirty, and returning true tells the base class to
        // schedule a rebind; the three handlers below do the same with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableMonth(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnableMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupplier(androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.Supplier> ViewModelSupplier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsIncorrectUserCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsIncorrectUserCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupInputViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelEnableSearch = null;
        java.lang.Boolean viewModelEnableSearchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue = false;
        int btnSearchTextColor = 0;
        int btnSearchLandTextColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEnableMonth = null;
        java.lang.Boolean viewModelIsEnableMonthGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableMonthGetValue = false;
        int edMonthTextColor = 0;
        int edMonthTintColor = 0;
        androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.Supplier> viewModelSupplier = null;
        vn.briveren.digo.citizens.model.electricitywater.Supplier viewModelSupplierGetValue = null;
        java.lang.String supplierName = null;
        java.lang.String supplierImage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsIncorrectUserCode = null;
        java.lang.Boolean viewModelIsIncorrectUserCodeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsIncorrectUserCodeGetValue = false;
        int textCodeIncorrectVisibility = 0;
        boolean viewModelIsCustomerCodeBlank = false;
        java.lang.String textCodeIncorrectGetResourcesGetString = null;

        // Each block below tests its own LiveData bit plus 0x10 and 0x20, so a new view model or
        // invalidateAll reruns every block, while a single LiveData change reruns only its own
        // block.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read ViewModel.enableSearch
                if (viewModel != null) {
                    viewModelEnableSearch = viewModel.getEnableSearch();
                }
                // Called even with null, so an observer left in slot 0 from an earlier view model
                // is dropped or replaced; slots 1 to 3 below work the same way.
                updateLiveDataRegistration(0, viewModelEnableSearch);


                if (viewModelEnableSearch != null) {
                    viewModelEnableSearchGetValue = viewModelEnableSearch.getValue();
                }
                // safeUnbox turns a null Boolean into false, so with no view model or no value yet
                // both search buttons end up gray, unselected and not clickable.
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableSearchGetValue);
                if ((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue) {
                            // These higher bits go only into the local dirtyFlags copy, which is
                            // dropped when this method returns; the view updates below test only
                            // bits 0x1 to 0x20.
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
            // Example: enableSearch holding true gives white text on both search buttons; false or
            // null gives gray_dusty.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue) {
                    btnSearchTextColor = getColorFromResource(btnSearch, R.color.white);
                    btnSearchLandTextColor = getColorFromResource(btnSearchLand, R.color.white);
            }
            else {
                    btnSearchTextColor = getColorFromResource(btnSearch, R.color.gray_dusty);
                    btnSearchLandTextColor = getColorFromResource(btnSearchLand, R.color.gray_dusty);
            }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read ViewModel.isEnableMonth
                if (viewModel != null) {
                    viewModelIsEnableMonth = viewModel.isEnableMonth();
                }
                updateLiveDataRegistration(1, viewModelIsEnableMonth);


                if (viewModelIsEnableMonth != null) {
                    viewModelIsEnableMonthGetValue = viewModelIsEnableMonth.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableMonthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnableMonthGetValue);
                if ((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableMonthGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                }
            // With isEnableMonth true the month text and its background tint are both blue;
            // otherwise text is black_mine_shaft and tint white_mercury, so text and tint differ
            // only in the disabled case.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableMonthGetValue) {
                    edMonthTextColor = getColorFromResource(edMonth, R.color.blue);
                    edMonthTintColor = getColorFromResource(edMonth, R.color.blue);
            }
            else {
                    edMonthTextColor = getColorFromResource(edMonth, R.color.black_mine_shaft);
                    edMonthTintColor = getColorFromResource(edMonth, R.color.white_mercury);
            }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read ViewModel.supplier
                if (viewModel != null) {
                    viewModelSupplier = viewModel.getSupplier();
                }
                updateLiveDataRegistration(2, viewModelSupplier);


                if (viewModelSupplier != null) {
                    // read ViewModel.supplier.value
                    viewModelSupplierGetValue = viewModelSupplier.getValue();
                }


                // With no supplier value, name and image stay null and are still handed to the
                // views below, so the supplier name is cleared instead of keeping an earlier
                // supplier's text.
                if (viewModelSupplierGetValue != null) {
                    // read ViewModel.supplier.value.name
                    supplierName = viewModelSupplierGetValue.getName();
                    // read ViewModel.supplier.value.image
                    supplierImage = viewModelSupplierGetValue.getImage();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read ViewModel.isIncorrectUserCode
                if (viewModel != null) {
                    viewModelIsIncorrectUserCode = viewModel.isIncorrectUserCode();
                }
                updateLiveDataRegistration(3, viewModelIsIncorrectUserCode);


                if (viewModelIsIncorrectUserCode != null) {
                    viewModelIsIncorrectUserCodeGetValue = viewModelIsIncorrectUserCode.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsIncorrectUserCodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsIncorrectUserCodeGetValue);
                if ((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsIncorrectUserCodeGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // INVISIBLE rather than GONE keeps the error label's space in the layout when
                    // the code is correct or the flag is null, so the form below does not shift.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsIncorrectUserCodeGetValue) {
                            textCodeIncorrectVisibility = android.view.View.VISIBLE;
                    }
                    else {
                            textCodeIncorrectVisibility = android.view.View.INVISIBLE;
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // read ViewModel.isCustomerCodeBlank
                android.content.res.Resources textCustomerCodeGetResources = null;
                if (viewModel != null) {
                    // isCustomerCodeBlank is a plain call, not LiveData, so it is reread only when
                    // 0x10 or 0x20 is set; no LiveData change alone refreshes the message wording.
                    viewModelIsCustomerCodeBlank = viewModel.isCustomerCodeBlank();
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if(viewModelIsCustomerCodeBlank) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // Wording and visibility are chosen apart: this picks the empty-code or
                    // incorrect-code string, while isIncorrectUserCode decides whether the label
                    // shows. Example: a blank code with isIncorrectUserCode true shows the
                    // text_customer_code_empty string.
                    if(viewModelIsCustomerCodeBlank) {
                            textCustomerCodeGetResources = textCodeIncorrect.getResources();
                            textCodeIncorrectGetResourcesGetString = ((textCustomerCodeGetResources.getString(R.string.text_customer_code_empty)));
                    }
                    else {
                            textCustomerCodeGetResources = textCodeIncorrect.getResources();
                            textCodeIncorrectGetResourcesGetString = ((textCustomerCodeGetResources.getString(R.string.text_customer_code_incorrect)));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Both search buttons share one state: the same text color, selected flag and
            // clickable flag; setOnClick attaches the listener and sets clickable from the flag,
            // so while search is disabled taps are ignored.
            this.btnSearch.setTextColor(btnSearchTextColor);
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setSelected(this.btnSearch, androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnSearch, this.mCallback17, androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue);
            this.btnSearchLand.setTextColor(btnSearchLandTextColor);
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setSelected(this.btnSearchLand, androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnSearchLand, this.mCallback18, androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSearchGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // background tint needs API 21
            if(getBuildSdkInt() >= 21) {

                this.edMonth.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(edMonthTintColor));
            }
            this.edMonth.setTextColor(edMonthTextColor);
            // The calendar icon's selected state follows isEnableMonth, but its click listener is
            // set only under 0x20, whatever that flag holds.
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setSelected(this.imageCalendar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableMonthGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The same supplier image string is passed as both arguments to loadImageLocalServer.
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.loadImageLocalServer(this.imageSupplier, supplierImage, supplierImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSupplierName, supplierName);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only invalidateAll sets 0x20, so the calendar listener and the red
            // customLastLetterColor on textCustomerCode are applied on the first pass and after
            // full invalidations, not when the view model changes.
            this.imageCalendar.setOnClickListener(mCallback16);
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.customLastLetterColor(this.textCustomerCode, getColorFromResource(textCustomerCode, R.color.red));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Updated only with 0x10 or 0x20, so the wording can lag a change to the entered code
            // until the next full bind, while visibility below follows isIncorrectUserCode at
            // once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCodeIncorrect, textCodeIncorrectGetResourcesGetString);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.textCodeIncorrect.setVisibility(textCodeIncorrectVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupInputViewModel viewModel = mViewModel;

        // Ids 2 and 3 both call onSearchClick, so the two search buttons act the same; id 1 calls
        // onCalendarClick. A tap while no view model is set does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onCalendarClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

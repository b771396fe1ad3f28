/*
 * Binds an ElecWaLookupInputViewModel to the lookup-input layout and keeps the views in step with
 * four LiveData values from it: search enabled, month enabled, the selected Supplier, and whether
 * the user code is incorrect. A LiveData change or a setViewModel call sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then snapshots and clears those bits and updates only the
 * views whose bits are set. Bits 0x1 to 0x8 stand for the LiveData in local fields 0 to 3, 0x10
 * for the view model reference, and 0x20 for a full invalidation. Taps on the search button and
 * the calendar icon come back through _internalCallbackOnClick and go to the view model.
 */
package vn.briveren.digo.citizens.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.flexbox.FlexboxLayout;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.generated.callback.OnClickListener;
import vn.briveren.digo.citizens.model.electricitywater.Supplier;
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupInputViewModel;
import vn.briveren.digo.citizens.utils.AdapterBindingUtilKt;

public class FragmentElecwaLookupInputBindingSw600dpImpl extends FragmentElecwaLookupInputBinding implements vn.briveren.digo.citizens.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id during mapBindings and
        // stored at the index given here. Indices 0 to 7 hold the bound views, which are found by
        // their tags, so this table starts at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 8);
        sViewsWithIds.put(R.id.text_title, 9);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.imgBtn_help, 10);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.ed_customer_code, 11);
        sViewsWithIds.put(R.id.text_month, 12);
        sViewsWithIds.put(R.id.lil_his, 13);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.lil_history_search, 14);
    }
    /**
     * Starting at -1L marks everything dirty until the constructor's invalidateAll replaces it
     * with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatImageView mboundView6;
    /**
     * The ids given to these listeners below, 2 for search and 1 for the calendar, are the
     * sourceId values that _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;

    public FragmentElecwaLookupInputBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array, one slot for each index from 0 to 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentElecwaLookupInputBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData local fields, ids 0 to 3, that this binding observes.
        // The second view slot gets null, so that base field is null for this layout.
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[7]
            , null
            , (ConstraintLayout) bindings[0]
            , (AppCompatEditText) bindings[11]
            , (AppCompatEditText) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (ImageButton) bindings[10]
            , (LinearLayout) bindings[13]
            , (FlexboxLayout) bindings[14]
            , (ScrollView) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[9]
            );
        // The tags only served to locate the bound views, so each one is reset to null once it is
        // found.
        this.btnSearch.setTag(null);
        this.container.setTag(null);
        this.edMonth.setTag(null);
        this.imageSupplier.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.textCodeIncorrect.setTag(null);
        this.textCustomerCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        // Schedules the first pass. Because 0x20 is inside every mask tested in executeBindings,
        // that pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced. Nothing is lost,
                // because 0x20 alone triggers every branch of executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from a new view model, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the only variable id this binding accepts. For any other id it returns false and
        // changes nothing.
        if (19 == variableId) {
            setViewModel((ElecWaLookupInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ElecWaLookupInputViewModel ViewModel) {
        // The reference is stored before the bit is set, so the next pass reads the new model.
        // 0x10 is in every mask, so a new view model re-reads all four LiveData and re-registers
        // the observers against its own instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 enableSearch, 1
        // isEnableMonth, 2 supplier, 3 isIncorrectUserCode. Any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableSearch((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnableMonth((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSupplier((MutableLiveData<Supplier>) object, fieldId);
            case 3 :
                return onChangeViewModelIsIncorrectUserCode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableSearch(MediatorLiveData<Boolean> ViewModelEnableSearch, int fieldId) {
        // fieldId 0 means the LiveData value itself changed, and returning true asks for a rebind.
        // Example: a new enableSearch value sets 0x1, and the next pass runs only the 0x31
        // branches, because 0x1 matches none of 0x32, 0x34, 0x38 or 0x30.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableMonth(MutableLiveData<Boolean> ViewModelIsEnableMonth, int fieldId) {
        // Same pattern with bit 0x2, so only the month field and the calendar icon refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupplier(MutableLiveData<Supplier> ViewModelSupplier, int fieldId) {
        // Bit 0x4, so only the supplier image and name refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsIncorrectUserCode(MutableLiveData<Boolean> ViewModelIsIncorrectUserCode, int fieldId) {
        // Bit 0x8, so only the visibility of textCodeIncorrect refreshes. Its wording depends on
        // the 0x30 bits instead.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits
            // and schedules another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ElecWaLookupInputViewModel viewModel = mViewModel;
        boolean viewModelEnableSearchGetValue = false;
        int btnSearchTextColor = 0;
        boolean viewModelIsEnableMonthGetValue = false;
        int edMonthTextColor = 0;
        int edMonthBackgroundTint = 0;
        String viewModelSupplierImage = null;
        String viewModelSupplierName = null;
        int textCodeIncorrectVisibility = 0;
        String textCodeIncorrectText = null;

        // 0x3f covers all six bits. Each inner mask pairs one LiveData bit with 0x10 and 0x20, so
        // a LiveData is re-read when its own value, the view model, or everything changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                MediatorLiveData<Boolean> viewModelEnableSearch = null;
                if (viewModel != null) {
                    viewModelEnableSearch = viewModel.getEnableSearch();
                }
                // Observes the current enableSearch LiveData under slot 0 and drops any earlier
                // one. With a null view model it passes null, and nothing is observed in that
                // slot.
                updateLiveDataRegistration(0, viewModelEnableSearch);
                // safeUnbox turns a null view model, a null LiveData or a null value into false,
                // so the search button defaults to disabled.
                viewModelEnableSearchGetValue = ViewDataBinding.safeUnbox(viewModelEnableSearch != null ? viewModelEnableSearch.getValue() : null);
                if (viewModelEnableSearchGetValue) {
                    dirtyFlags |= 0x200L | 0x20000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x10000L;
                }
                // White text when search is enabled, gray_dusty otherwise.
                btnSearchTextColor = getColorFromResource(btnSearch, viewModelEnableSearchGetValue ? R.color.white : R.color.gray_dusty);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<Boolean> viewModelIsEnableMonth = null;
                if (viewModel != null) {
                    viewModelIsEnableMonth = viewModel.isEnableMonth();
                }
                updateLiveDataRegistration(1, viewModelIsEnableMonth);
                viewModelIsEnableMonthGetValue = ViewDataBinding.safeUnbox(viewModelIsEnableMonth != null ? viewModelIsEnableMonth.getValue() : null);
                if (viewModelIsEnableMonthGetValue) {
                    dirtyFlags |= 0x80L | 0x8000L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x4000L;
                }
                // When the month is enabled, both the text and the tint are blue. Otherwise the
                // text is black_mine_shaft and the tint white_mercury.
                edMonthTextColor = viewModelIsEnableMonthGetValue ? getColorFromResource(edMonth, R.color.blue) : getColorFromResource(edMonth, R.color.black_mine_shaft);
                edMonthBackgroundTint = viewModelIsEnableMonthGetValue ? getColorFromResource(edMonth, R.color.blue) : getColorFromResource(edMonth, R.color.white_mercury);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<Supplier> viewModelSupplier = null;
                if (viewModel != null) {
                    viewModelSupplier = viewModel.getSupplier();
                }
                updateLiveDataRegistration(2, viewModelSupplier);
                Supplier viewModelSupplierGetValue = null;
                if (viewModelSupplier != null) {
                    viewModelSupplierGetValue = viewModelSupplier.getValue();
                }
                // With no Supplier value both strings stay null, so the update below clears the
                // supplier name text.
                if (viewModelSupplierGetValue != null) {
                    viewModelSupplierName = viewModelSupplierGetValue.getName();
                    viewModelSupplierImage = viewModelSupplierGetValue.getImage();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                MutableLiveData<Boolean> viewModelIsIncorrectUserCode = null;
                if (viewModel != null) {
                    viewModelIsIncorrectUserCode = viewModel.isIncorrectUserCode();
                }
                updateLiveDataRegistration(3, viewModelIsIncorrectUserCode);
                boolean viewModelIsIncorrectUserCodeGetValue = ViewDataBinding.safeUnbox(viewModelIsIncorrectUserCode != null ? viewModelIsIncorrectUserCode.getValue() : null);
                if (viewModelIsIncorrectUserCodeGetValue) {
                    dirtyFlags |= 0x800L;
                    textCodeIncorrectVisibility = View.VISIBLE;
                }
                else {
                    dirtyFlags |= 0x400L;
                    // INVISIBLE rather than GONE keeps the message's layout space, so nearby views
                    // do not shift when it appears.
                    textCodeIncorrectVisibility = View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // isCustomerCodeBlank is a plain boolean, not LiveData. It is re-read only on
                // passes that carry 0x10 or 0x20, so a later change to it alone does not update
                // the message wording.
                boolean viewModelIsCustomerCodeBlank = false;
                if (viewModel != null) {
                    viewModelIsCustomerCodeBlank = viewModel.isCustomerCodeBlank();
                }
                if (viewModelIsCustomerCodeBlank) {
                    dirtyFlags |= 0x2000L;
                    // A blank code picks the empty-code message; any other case picks the
                    // incorrect-code message.
                    textCodeIncorrectText = textCodeIncorrect.getResources().getString(R.string.text_customer_code_empty);
                }
                else {
                    dirtyFlags |= 0x1000L;
                    textCodeIncorrectText = textCodeIncorrect.getResources().getString(R.string.text_customer_code_incorrect);
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.btnSearch.setTextColor(btnSearchTextColor);
            AdapterBindingUtilKt.setSelected(this.btnSearch, viewModelEnableSearchGetValue);
            // setOnClick attaches mCallback9 and makes the button clickable only when search is
            // enabled. The color, the selected state and clickability all come from the same value
            // in one pass.
            ViewBindingAdapter.setOnClick(this.btnSearch, mCallback9, viewModelEnableSearchGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices keep their default
            // tint and receive only the text color.
            if (getBuildSdkInt() >= 21) {
                this.edMonth.setBackgroundTintList(Converters.convertColorToColorStateList(edMonthBackgroundTint));
            }
            this.edMonth.setTextColor(edMonthTextColor);
            // The calendar icon's selected state follows the same month flag as the field's
            // colors.
            AdapterBindingUtilKt.setSelected(this.mboundView6, viewModelIsEnableMonthGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            AdapterBindingUtilKt.loadImageLocalServer(this.imageSupplier, viewModelSupplierImage, viewModelSupplierImage);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelSupplierName);
        }
        // Only a full invalidation runs this branch. The calendar listener and the red last-letter
        // styling of the customer-code label do not depend on view-model state.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView6.setOnClickListener(mCallback8);
            AdapterBindingUtilKt.customLastLetterColor(this.textCustomerCode, getColorFromResource(this.textCustomerCode, R.color.red));
        }
        // Text (0x30) and visibility (0x38) update separately, so a change to isIncorrectUserCode
        // alone toggles visibility but keeps the last wording.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.textCodeIncorrect, textCodeIncorrectText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.textCodeIncorrect.setVisibility(textCodeIncorrectVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ElecWaLookupInputViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // sourceId 2 is the search button and 1 is the calendar icon. When no view model is set,
        // the click is dropped.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSearchClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCalendarClick();
                }
                break;
            }
        }
    }
}

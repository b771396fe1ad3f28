/*
 * Same binding logic as FragmentElecwaBillsBindingImpl, over the same four view slots. The
 * isWaterMode LiveData picks a water or electric title for mboundView1 and a six-month caption for
 * mboundView2. Bits in mDirtyFlags mark a flag change (0x1), a new view model (0x2) or a full
 * invalidation (0x4). executeBindings takes and clears those bits, then rereads the flag and
 * rewrites both texts if any bit was set. The FrameLayout and RecyclerView are only passed up to
 * the base class.
 */
package vn.briveren.digo.citizens.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentElecwaBillsBindingSw600dpImpl extends FragmentElecwaBillsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list has an id but no expression; mapBindings places it at slot 3, after the tagged
        // views at 0 to 2.
        sViewsWithIds.put(R.id.rv_bill, 3);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentElecwaBillsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 must cover every index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentElecwaBillsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of LiveData observer slots, matching localFieldId 0 below.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags mapBindings used to locate these views.
        this.container.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Kept last so every field exists before the first executeBindings reads it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones start value; 0x4 is within the 0x7 mask, so
                // the first pass writes both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the start value before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the only variable id handled here; any other id returns false.
        if (19 == variableId) {
            setViewModel((vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The new model is bound on the next pass, which rereads its isWaterMode and moves the
            // registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the isWaterMode registration; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsWaterMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsWaterMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWaterMode, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1 and returns true to ask for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps concurrent updates as new bits for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsWaterModeTextTitlePlayerGetResourcesGetStringViewModelIsWaterModeTextTitle = null;
        boolean viewModelIsWaterModeValue = false;
        java.lang.String viewModelIsWaterModeTextWaterBillPlayerGetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill6MonthsViewModelIsWaterModeTextWaterBill6MonthsViewMboundView2GetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill6Months = null;
        vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsWaterModeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsWaterMode = null;

        // All three bits lie in 0x7, so a flag change, a new model and a full invalidation take
        // the same path.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.isWaterMode
                viewModelIsWaterMode = viewModel.isWaterMode();
            }
            // Passing a null LiveData here still updates slot 0, so a replaced model's flag is no
            // longer watched.
            updateLiveDataRegistration(0, viewModelIsWaterMode);


            if (viewModelIsWaterMode != null) {
                // read viewModel.isWaterMode.getValue()
                viewModelIsWaterModeGetValue = viewModelIsWaterMode.getValue();
            }


            // read viewModel.isWaterMode.getValue()
            viewModelIsWaterModeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsWaterModeGetValue);
        // A null Boolean unboxes to false, so this takes the else branch and the electric strings
        // are shown.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelIsWaterModeValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


            // read viewModel.isWaterMode.getValue() ? @string/title_water_bill : @string/title_electric_bill
            viewModelIsWaterModeTextTitlePlayerGetResourcesGetStringViewModelIsWaterModeTextTitle = viewModelIsWaterModeValue ? mboundView1.getResources().getString(R.string.title_water_bill) : mboundView1.getResources().getString(R.string.title_electric_bill);
            // read viewModel.isWaterMode.getValue() ? @string/text_water_bill_6months : @string/text_electric_bill_6months
            viewModelIsWaterModeTextWaterBillPlayerGetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill6MonthsViewModelIsWaterModeTextWaterBill6MonthsViewMboundView2GetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill6Months = viewModelIsWaterModeValue ? mboundView2.getResources().getString(R.string.text_water_bill_6months) : mboundView2.getResources().getString(R.string.text_electric_bill_6months);
        }
        // Uses the same 0x7 mask as the reads, so both views are written whenever the strings were
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelIsWaterModeTextTitlePlayerGetResourcesGetStringViewModelIsWaterModeTextTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIsWaterModeTextWaterBillPlayerGetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill6MonthsViewModelIsWaterModeTextWaterBill6MonthsViewMboundView2GetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill6Months);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

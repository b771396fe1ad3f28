/*
 * Binds the lookup layout's four view slots and feeds two icons and a water- or
 * electricity-specific hint into an included search-bar binding, tracking pending work in a bit
 * mask. Setters and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears the mask under the lock, updates only the parts whose bits are set, and
 * then runs the child's bindings. Bit 0x1 means the view model changed and 0x2 means a full
 * refresh.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentElecwaLookupBindingImpl extends FragmentElecwaLookupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout, 1 the LinearLayout holding the include, 2 the included
        // layout_search binding and 3 the RecyclerView found by its id through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_search"},
            new int[] {2},
            new int[] {R.layout.layout_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_supplier, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final vn.briveren.digo.citizens.databinding.LayoutSearchBinding mboundView11;

    public FragmentElecwaLookupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentElecwaLookupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.container.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (vn.briveren.digo.citizens.databinding.LayoutSearchBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // This overwrites the all-ones initial mask with 0x2, so the first pass sets both icons
        // and also the hint, because 0x2 passes the 0x3 test. With no view model yet, the hint is
        // the electricity text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 still passes the
                // 0x3 test and the hint is recomputed anyway.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included search binding counts too, since executeBindings ends by
        // running the child's bindings.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the only id this class accepts, as the view model; any other id returns false and
        // changes nothing.
        if (19 == variableId) {
            setViewModel((vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The hint is not read here; requestRebind schedules executeBindings, which reads
        // isWaterMode with bit 0x1 set.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included search binding observes with the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so nothing is observed. A change to isWaterMode
        // inside the view model is picked up only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then zero under the lock, so bits set by another thread while binding runs stay
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSupplierHint = null;
        vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupViewModel viewModel = mViewModel;
        boolean viewModelIsWaterMode = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves water mode false, which selects the electricity hint.
                if (viewModel != null) {
                    // read viewModel.isWaterMode
                    viewModelIsWaterMode = viewModel.isWaterMode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsWaterMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.isWaterMode ? @string/text_water_supplier_search : @string/text_elec_supplier_search
                viewModelSupplierHint = ((viewModelIsWaterMode) ? (getRoot().getResources().getString(R.string.text_water_supplier_search)) : (getRoot().getResources().getString(R.string.text_elec_supplier_search)));
        }
        // Icons are fixed resources, set only on a full refresh (0x2) and not when only the view
        // model changes (0x1).
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView11.setClearIcon(getDrawableFromResource(getRoot(), R.drawable.ic_clear));
            this.mboundView11.setSearchIcon(getDrawableFromResource(getRoot(), R.drawable.ic_button_search_black));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setSearchHint(viewModelSupplierHint);
        }
        // Runs the child's pending bindings now so the icons and hint set above reach its views in
        // this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Gives the lookup layout the same four-slot binding as FragmentElecwaLookupBindingImpl, with
 * identical logic. A bit mask records what changed: 0x1 when a view model is set and 0x2 for a
 * full refresh. executeBindings takes and clears that mask under the lock, then updates the
 * included search bar's icons and its water or electricity hint. It finishes by running the
 * included binding's own pending work. The root FrameLayout and the RecyclerView go to the base
 * class, and the LinearLayout and the search binding stay private here.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentElecwaLookupBindingSw600dpImpl extends FragmentElecwaLookupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has four entries: the FrameLayout root at 0, the LinearLayout host at 1, the
        // layout_search include at 2 and rv_supplier at 3.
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

    public FragmentElecwaLookupBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array in the slot order set up in the
        // static block above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentElecwaLookupBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.container.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (vn.briveren.digo.citizens.databinding.LayoutSearchBinding) bindings[2];
        // Registers the search binding as a child of this one, which lets executeBindingsOn and
        // the lifecycle forwarding below reach it.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Replaces the all-ones field value with 0x2. The first pass therefore sets both icons and
        // the electricity hint, since no view model exists yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment clears any 0x1, which is harmless because 0x2 alone still
                // triggers the hint branch.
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
        // Unflushed changes in the child are reported as pending here, because this binding's pass
        // flushes them.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 maps to the view model; other ids return false so a caller can tell the
        // variable was not taken.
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
        // Listeners hear id 19 now, while the view update waits for the rebind that reads
        // isWaterMode.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding's lifecycle owner in step with this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this callback never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-clear stays inside the lock so concurrent setters are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSupplierHint = null;
        vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupViewModel viewModel = mViewModel;
        boolean viewModelIsWaterMode = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // For example, a view model with isWaterMode true yields the water supplier hint,
                // and a null view model yields the electricity one.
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
        // Icon drawables are loaded only on a full refresh (bit 0x2).
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView11.setClearIcon(getDrawableFromResource(getRoot(), R.drawable.ic_clear));
            this.mboundView11.setSearchIcon(getDrawableFromResource(getRoot(), R.drawable.ic_button_search_black));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setSearchHint(viewModelSupplierHint);
        }
        // Flushes the child binding so the values set above show in the same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

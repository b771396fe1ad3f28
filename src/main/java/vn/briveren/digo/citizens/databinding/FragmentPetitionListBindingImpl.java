/*
 * Concrete binding for the petition list layout, which has no bound expressions. Views are mapped
 * once into six slots and assigned to the base fields. The view model setter only stores the
 * value, and executeBindings merely clears the dirty flags, so rebinding never changes any view.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.digo.citizens.R;

public class FragmentPetitionListBindingImpl extends FragmentPetitionListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pageTitleHolder, 1);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.btn_create_petition, 2);
        sViewsWithIds.put(R.id.llCategoriesHolder, 3);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.rcvCategories, 4);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.rcvPetitionList, 5);
    }

    public FragmentPetitionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is one slot for the root plus one for each of the five entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPetitionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Only the root carried a binding tag, so only its tag is cleared.
        this.swipeReloadListPetition.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 14 is accepted; any other id returns false and leaves state unchanged.
        boolean variableSet = true;
        if (14 == variableId) {
            setPetitionViewModel((vn.briveren.digo.citizens.module.petition.viewmodel.PetitionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without marking flags or requesting a rebind, since executeBindings
     * reads nothing from it.
     */
    public void setPetitionViewModel(@Nullable vn.briveren.digo.citizens.module.petition.viewmodel.PetitionListViewModel PetitionViewModel) {
        this.mPetitionViewModel = PetitionViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags so hasPendingBindings turns false after a pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

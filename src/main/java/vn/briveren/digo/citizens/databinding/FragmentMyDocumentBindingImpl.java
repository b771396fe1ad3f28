/*
 * Concrete binding for the fragment_my_document layout that resolves eleven slots and nests a
 * LayoutSearchBinding for the included layout_search. Invalidation, pending-binding checks, the
 * lifecycle owner and execution are each passed on to that child binding, which keeps parent and
 * child in step. On a full invalidate, executeBindings gives the child its clear icon, search icon
 * and hint text. The view model is only stored and is never read here.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentMyDocumentBindingImpl extends FragmentMyDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);

        // Registers layout_search as included inside the view at slot 1, with its binding stored
        // in slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_search"},
                new int[]{2}, new int[]{R.layout.layout_search});

        // Maps ids to slots 3 to 10, taking them from two resource classes; each slot must match
        // the cast for its field in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.tvScreenTitle, 3);
        sViewsWithIds.put(R.id.tvSearchNoResult, 4);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.tvTotal, 5);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.nsvEmpty, 6);
        sViewsWithIds.put(R.id.ivMyDocumentEmpty, 7);
        sViewsWithIds.put(R.id.tvMyDocumentEmpty, 8);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.rvDocument, 9);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.tvNoDocumentFound, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final vn.briveren.digo.citizens.databinding.LayoutSearchBinding mboundView1;

    public FragmentMyDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields since no observables are tracked; bindings[1] becomes viewHeader,
        // the parent of the included layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 holds the included binding rather than a view, and setContainedBinding registers
        // it as a child of this binding.
        this.mboundView1 = (vn.briveren.digo.citizens.databinding.LayoutSearchBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.viewHeader.setTag(null);
        setRootTag(root);
        // Leaves flag 1 set, so the first pass applies the search icons and hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so it rebinds fully on the next pass as well.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the included binding still has work.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is handled; any other id stores nothing and returns false.
        if (11 == variableId) {
            setMyDocumentViewModel((vn.briveren.digo.citizens.module.mydocument.MyDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyDocumentViewModel(@Nullable vn.briveren.digo.citizens.module.mydocument.MyDocumentViewModel MyDocumentViewModel) {
        // No dirty bit, notification or rebind follows, and executeBindings never reads this
        // field.
        this.mMyDocumentViewModel = MyDocumentViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes with the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 1 is set only by invalidateAll, so these fixed values are applied once per full
        // invalidate, not on every pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // static values for the included search layout
            this.mboundView1.setClearIcon(getDrawableFromResource(getRoot(), R.drawable.ic_clear));
            this.mboundView1.setSearchHint(getRoot().getResources().getString(R.string.my_document_search_hint));
            this.mboundView1.setSearchIcon(getDrawableFromResource(getRoot(), R.drawable.ic_button_search_black));
        }
        // Runs the included binding's own pending work on every pass, after its icons and hint may
        // have changed above.
        executeBindingsOn(mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myDocumentViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

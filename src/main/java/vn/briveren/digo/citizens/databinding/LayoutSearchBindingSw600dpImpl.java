/*
 * Binds the search layout with the same logic as LayoutSearchBindingImpl. Setters record a value,
 * mark a bit in mDirtyFlags and request a rebind, and executeBindings applies only the marked
 * values to the hint text and the two image views. Both classes map the same five views in the
 * same slot order and use the same variable ids and masks. The two therefore behave alike for any
 * caller of the LayoutSearchBinding methods.
 */
package vn.briveren.digo.citizens.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import vn.briveren.digo.smartangiang.R;

public class LayoutSearchBindingSw600dpImpl extends LayoutSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only frame is found by id, filling slot 4; it carries no bound value.
        sViewsWithIds.put(R.id.frame, 4);
    }

    public LayoutSearchBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed to mapBindings is the array size. Slots 0 to 4 hold the root, the text
        // field, the search image, the clear image and the frame, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutSearchBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[0]
        );
        // Removes the lookup tags from the bound views after mapping; frame keeps its state
        // because it was located by id.
        this.frSearchProcedureEdtSearch.setTag(null);
        this.frSearchProcedureImgClear.setTag(null);
        this.frSearchProcedureImgSearch.setTag(null);
        this.viewSearch.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x8, which each check in
        // executeBindings matches, so every view is filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment suffices: 0x8 alone satisfies all three masks, so earlier
            // per-value bits add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // setVariable and the setters share the ids 17, 16 and 3. An unknown id returns false
        // without side effects, and a mistyped value fails in the cast.
        if (17 == variableId) {
            setSearchIcon((Drawable) variable);
        } else if (16 == variableId) {
            setSearchHint((String) variable);
        } else if (3 == variableId) {
            setClearIcon((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchIcon(@Nullable Drawable SearchIcon) {
        this.mSearchIcon = SearchIcon;
        synchronized (this) {
            // Only marks the value for the next executeBindings; the image is not changed here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSearchHint(@Nullable String SearchHint) {
        this.mSearchHint = SearchHint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setClearIcon(@Nullable Drawable ClearIcon) {
        this.mClearIcon = ClearIcon;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock means a setter called mid-pass leaves
            // its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable searchIcon = mSearchIcon;
        java.lang.String searchHint = mSearchHint;
        android.graphics.drawable.Drawable clearIcon = mClearIcon;
        if ((dirtyFlags & 0xaL) != 0) {
            this.frSearchProcedureEdtSearch.setHint(searchHint);
        }
        // 0xc covers the clear-icon bit and the invalidate bit. With dirtyFlags 0x4, only this
        // branch runs, because 0x4 & 0xa and 0x4 & 0x9 are both zero.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.frSearchProcedureImgClear, clearIcon);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.frSearchProcedureImgSearch, searchIcon);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchIcon
        flag 1 (0x2L): searchHint
        flag 2 (0x4L): clearIcon
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Implements the search-layout binding by recording which values changed in a bit set,
 * mDirtyFlags, and applying only those to the views when the binding runs. Each setter, called
 * directly or through setVariable, stores its value, sets its bit, notifies property listeners and
 * asks for a rebind. executeBindings later takes and clears the bits under the object lock and
 * updates the hint and the two image drawables. invalidateAll sets a separate bit that every
 * update check includes, which forces all three views to refresh.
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

public class LayoutSearchBindingImpl extends LayoutSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // frame has no bound value, so it is looked up by id and stored in slot 4 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 4);
    }

    public LayoutSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields a 5-element array. Slot 0 is the root, 1 the text field, 2 the search
        // image, 3 the clear image and 4 the frame, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[0]
        );
        // Clears the tags used to locate these views once they are mapped; frame is left alone as
        // it was found by id.
        this.frSearchProcedureEdtSearch.setTag(null);
        this.frSearchProcedureImgClear.setTag(null);
        this.frSearchProcedureImgSearch.setTag(null);
        this.viewSearch.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit, but invalidateAll narrows the flags to 0x8.
        // Every mask in executeBindings includes 0x8, so the first pass sets all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x8 alone already matches the masks 0xa, 0xc
            // and 0x9.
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
        // Ids 17, 16 and 3 are the ones each setter passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing, and a value of the wrong type fails in the cast.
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
            // The view is not touched here; the bit makes the next executeBindings apply
            // mSearchIcon.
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
            // Copy and clear under the lock, so a setter running during this pass sets its bit for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable searchIcon = mSearchIcon;
        java.lang.String searchHint = mSearchHint;
        android.graphics.drawable.Drawable clearIcon = mClearIcon;
        // 0xa is the hint bit plus the invalidate bit. For example, after only setSearchHint,
        // dirtyFlags is 0x2: 0x2 & 0xa is nonzero, so the hint updates, while 0x2 & 0xc and 0x2 &
        // 0x9 are zero, so neither image changes.
        if ((dirtyFlags & 0xaL) != 0) {
            this.frSearchProcedureEdtSearch.setHint(searchHint);
        }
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

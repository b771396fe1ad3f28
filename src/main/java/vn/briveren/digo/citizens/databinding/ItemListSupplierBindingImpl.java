/*
 * Shows one Supplier in a row. setSupplier stores it, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later copies the name into the text view and hands the image value to the image
 * loader. The constructor finds the root, logo and name through mapBindings by tag only, clears
 * those tags and calls invalidateAll. That first pass runs with no supplier, so both views start
 * empty. Flags are taken and reset under this object's lock before any view is touched.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vn.briveren.digo.citizens.model.electricitywater.Supplier;

/**
 * Binds one supplier row: the logo and the name of a Supplier.
 */
public class ItemListSupplierBindingImpl extends ItemListSupplierBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three slots (root, logo, name) are found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    public ItemListSupplierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root layout, 1 the logo and 2 the name. sViewsWithIds is
        // null because no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemListSupplierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.imageSupplier.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSupplierName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, so the next executeBindings rewrites both views
            // whatever was dirty before.
            mDirtyFlags = 0x2L;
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
        // 18 is the supplier variable.
        if (18 == variableId) {
            setSupplier((Supplier) variable);
        } else {
            // Any id other than 18 is refused with false, and the stored supplier and the flags
            // stay untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSupplier(@Nullable Supplier Supplier) {
        this.mSupplier = Supplier;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // Every call sets bit 0x1 and schedules a pass, even with the same supplier. The logo is
        // therefore handed to the loader again on the next pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so edits inside a Supplier object do not refresh the row;
        // setSupplier has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Supplier supplier = mSupplier;
        String supplierName = null;
        String supplierImage = null;

        // Mask 0x3 covers both the supplier bit and the full-rebind bit, so either one makes the
        // pass read the supplier. A null supplier keeps both values null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (supplier != null) {
                // read supplier.name
                supplierName = supplier.getName();
                // read supplier.image
                supplierImage = supplier.getImage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is the name of an app drawable, the same value serving as server file id.
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.loadImageLocalServer(this.imageSupplier, supplierImage, supplierImage);
            // A null name clears the text rather than keeping the previous row's name, which
            // matters when views are reused.
            TextViewBindingAdapter.setText(this.textSupplierName, supplierName);
        }
    }

    // dirty flags: 0x1 supplier, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}

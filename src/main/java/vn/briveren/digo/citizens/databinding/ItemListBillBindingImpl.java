/*
 * Binds one bill row. A Bill, a water-mode flag, a click handler and a position become the row
 * background, the paid label and its colour, and the heading text, and clicks on the row go to the
 * handler. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. The click listener is built once and attached on the full bind, and it reads the
 * current bill, handler and position when the row is clicked.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class ItemListBillBindingImpl extends ItemListBillBinding implements vn.briveren.digo.citizens.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the four views that have ids in slots 3 to 6 of the bindings array. Slots 0 to 2
        // hold the root, the heading text and textPaid, which are bound views with no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_month, 3);
        sViewsWithIds.put(R.id.text_total_money, 4);
        sViewsWithIds.put(R.id.text_consume, 5);
        sViewsWithIds.put(R.id.text_price, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;

    public ItemListBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the two bound text views and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemListBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: slot 5 is
        // textConsume, 3 textMonth, 2 textPaid, 6 textPrice and 4 textTotalMoney, matching the id
        // map. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the tag of each bound view to null once the view has been placed in the bindings
        // array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textPaid.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new vn.briveren.digo.citizens.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x10 and schedules the first bind. That bind
        // attaches the listener and evaluates both the heading rule and the bill rules.
        invalidateAll();
    }

    /**
     * Bit 0x10 falls inside both the 0x11 and the 0x14 masks in executeBindings, so it recomputes
     * every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the word, including the
            // position and handler bits, which change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so callers can tell which variables it
     * ignores. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setIsWaterMode((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setBill((vn.briveren.digo.citizens.model.electricitywater.Bill) variable);
        }
        else if (2 == variableId) {
            setBillInteract((vn.briveren.digo.citizens.adapter.BillItemInteract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 drives only the heading text. The property change is announced before the rebind is
     * requested.
     */
    @Override
    public void setIsWaterMode(@Nullable java.lang.Boolean IsWaterMode) {
        this.mIsWaterMode = IsWaterMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * No view update tests bit 0x2, because the position is only read when the row is clicked.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reruns the background and paid-label rules. The Bill is read but not observed, so
     * changes inside the same object appear only after another set or an invalidateAll.
     */
    @Override
    public void setBill(@Nullable vn.briveren.digo.citizens.model.electricitywater.Bill Bill) {
        this.mBill = Bill;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Like the position, the handler is read only at click time, so bit 0x8 updates no view.
     */
    @Override
    public void setBillInteract(@Nullable vn.briveren.digo.citizens.adapter.BillItemInteract BillInteract) {
        this.mBillInteract = BillInteract;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during this bind then
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isWaterMode = mIsWaterMode;
        java.lang.Integer position = mPosition;
        vn.briveren.digo.citizens.model.electricitywater.Bill bill = mBill;
        vn.briveren.digo.citizens.adapter.BillItemInteract billInteract = mBillInteract;
        android.graphics.drawable.Drawable billBillSelectedNullBgGrey5dp = null;
        java.lang.String billPaidTextPaidTextUnpaid = null;
        boolean isWaterModeSafeUnbox = false;
        java.lang.String isWaterModeTextWaterBillTextElectricBill = null;
        boolean billPaid = false;
        boolean billBillSelected = false;
        int billPaidColorBlueColorRed = 0;

        // Runs for bit 0x1 or 0x10. A null isWaterMode unboxes to false and selects
        // text_electric_bill.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(isWaterMode)
                isWaterModeSafeUnbox = ViewDataBinding.safeUnbox(isWaterMode);
            if((dirtyFlags & 0x11L) != 0) {
                if(isWaterModeSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read safeUnbox(isWaterMode) ? R.string.text_water_bill : R.string.text_electric_bill
                isWaterModeTextWaterBillTextElectricBill = ((isWaterModeSafeUnbox) ? (mboundView1.getResources().getString(R.string.text_water_bill)) : (mboundView1.getResources().getString(R.string.text_electric_bill)));
        }
        // Runs for bit 0x4 or 0x10. With a null bill both flags stay false, giving the grey
        // background and a red text_unpaid. A selected, paid bill gives a null background and a
        // blue text_paid.
        if ((dirtyFlags & 0x14L) != 0) {

            if (bill != null) {
                // read bill.isBillSelected()
                billBillSelected = bill.isBillSelected();
                // read bill.getPaid()
                billPaid = bill.getPaid();
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(billBillSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            if((dirtyFlags & 0x14L) != 0) {
                if(billPaid) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read bill.isBillSelected() ? null : R.drawable.bg_grey_5dp
                billBillSelectedNullBgGrey5dp = ((billBillSelected) ? (null) : (getDrawableFromResource(mboundView0, R.drawable.bg_grey_5dp)));
                // read bill.getPaid() ? R.color.blue : R.color.red
                billPaidColorBlueColorRed = ((billPaid) ? (getColorFromResource(textPaid, R.color.blue)) : (getColorFromResource(textPaid, R.color.red)));
                // read bill.getPaid() ? R.string.text_paid : R.string.text_unpaid
                billPaidTextPaidTextUnpaid = ((billPaid) ? (textPaid.getResources().getString(R.string.text_paid)) : (textPaid.getResources().getString(R.string.text_unpaid)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, billBillSelectedNullBgGrey5dp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPaid, billPaidTextPaidTextUnpaid);
            this.textPaid.setTextColor(billPaidColorBlueColorRed);
        }
        // Only a full refresh reattaches the listener. It reads its state when clicked, so it
        // never needs replacing.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
        // With flags of just 0x4 this block is skipped, because 0x4 & 0x11 is 0 and the heading
        // keeps its earlier text.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, isWaterModeTextWaterBillTextElectricBill);
        }
    }

    /**
     * Reads the handler once into a local, then checks and uses that same reference. With no
     * handler the click is dropped. The bill and the position are passed on even when null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        vn.briveren.digo.citizens.model.electricitywater.Bill bill = mBill;
        vn.briveren.digo.citizens.adapter.BillItemInteract billInteract = mBillInteract;
        java.lang.Integer position = mPosition;
        // billInteract != null
        boolean billInteractJavaLangObjectNull = false;

        billInteractJavaLangObjectNull = (billInteract) != (null);
        if (billInteractJavaLangObjectNull) {

            billInteract.onBillClick(bill, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

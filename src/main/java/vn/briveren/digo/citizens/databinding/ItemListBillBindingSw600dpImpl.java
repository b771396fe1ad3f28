/*
 * Binds one bill row from a Bill, a water-mode flag, a click handler and a position. It sets the
 * row background, the paid label with its colour, and the heading text, and sends row clicks to
 * the handler. Each setter stores its value, marks one dirty bit and requests a rebind.
 * executeBindings then takes the accumulated bits under the lock, clears them, and refreshes only
 * the views whose inputs are marked. The click listener is created once, attached on the full
 * bind, and reads the current bill, handler and position when the row is tapped.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class ItemListBillBindingSw600dpImpl extends ItemListBillBinding implements vn.briveren.digo.citizens.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids go to slots 3 to 6. Slots 0, 1 and 2 are the root, the heading text
        // and textPaid, which have no entry here.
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
    private final View.OnClickListener mCallback11;

    public ItemListBillBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array needs seven slots: three bound views plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemListBillBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects textConsume, textMonth, textPaid, textPrice and textTotalMoney in
        // that order, so the slots are passed as 5, 3, 2, 6 and 4. A zero local field count means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Sets the view's tag to null once it has been mapped into the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textPaid.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new vn.briveren.digo.citizens.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting flags with 0x10 and requests the first bind. That bind
        // attaches the listener and fills in every bound view.
        invalidateAll();
    }

    /**
     * Setting only 0x10 is enough for a full refresh, because that bit falls inside the 0x11 and
     * 0x14 masks and also gates the listener.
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
            // Reports pending work for any set bit, even bits 0x2 and 0x8, which no view update
            // ever consumes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recognises four variable ids and returns false for any other, so callers know this layout
     * ignores it. A value of the wrong type fails at the cast with ClassCastException.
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
     * Bit 0x1 affects only the heading text. Listeners hear of the change before the rebind is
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
     * Bit 0x2 triggers no view change, because the position matters only when the row is clicked.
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
     * Bit 0x4 makes the next bind reread the selection and paid state. Edits made to the same Bill
     * object later show only after it is set again or invalidateAll runs.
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
     * The handler is looked up only at click time, so bit 0x8 changes no view.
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
     * Returns false because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // bind leaves its own bit for a later rebind.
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

        // Runs for 0x1 or 0x10. For example, isWaterMode null unboxes to false and the heading
        // shows text_electric_bill.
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
        // Runs for 0x4 or 0x10. A null bill leaves selection and paid false, which gives the grey
        // background and a red text_unpaid. An unselected, paid bill gives the grey background and
        // a blue text_paid.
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
        // Only bit 0x10 reattaches the listener. It reads state at click time, so later setter
        // calls do not need a new one.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
        // When the flags are just 0x4, this block is skipped and the heading text is left as it
        // was.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, isWaterModeTextWaterBillTextElectricBill);
        }
    }

    /**
     * The handler is copied to a local before the null check, so the reference that is checked is
     * the one that is called. A null handler drops the click, while a null bill or position is
     * still passed on.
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

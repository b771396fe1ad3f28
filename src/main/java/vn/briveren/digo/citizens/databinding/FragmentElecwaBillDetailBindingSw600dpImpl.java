/*
 * Binds a bill detail screen's text views to an ElecWaBillsDetailViewModel, reading three LiveData
 * values (bill, water-mode flag, bill detail) and a plain customer-code getter. The setter and the
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, recomputes only the value groups whose mask overlaps them, and then writes
 * just those groups to the views. Bit 0x1 marks a bill change, 0x2 a water-mode change, 0x4 a
 * bill-detail change, 0x8 a new view model and 0x10 a full invalidation. The private constructor
 * runs invalidateAll last, so the first pass fills every view.
 */
package vn.briveren.digo.citizens.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentElecwaBillDetailBindingSw600dpImpl extends FragmentElecwaBillDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; mapBindings stores each one at the slot
     * given here, 11 to 21, after the views it finds by tag at slots 0 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_month_value, 11);
        sViewsWithIds.put(R.id.text_start_date, 12);
        sViewsWithIds.put(R.id.text_end_date, 13);
        sViewsWithIds.put(R.id.text_payment_status, 14);
        sViewsWithIds.put(R.id.text_payment_index, 15);
        sViewsWithIds.put(R.id.text_new_index, 16);
        sViewsWithIds.put(R.id.text_consume, 17);
        sViewsWithIds.put(R.id.text_total_money, 18);
        sViewsWithIds.put(R.id.text_price, 19);
        sViewsWithIds.put(R.id.text_customer_code, 20);
        sViewsWithIds.put(R.id.text_meter_number, 21);
    }
    /**
     * Root view at slot 0. mboundView5 to mboundView10 are text views this class writes that the
     * base class does not expose.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public FragmentElecwaBillDetailBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array and must cover every index read below, up to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentElecwaBillDetailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots, matching localFieldId 0 to 2 in
        // onFieldChange and the first argument of updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the layout tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // These four bound views come from the base class, so only their tags are cleared here.
        this.textEndDateValue.setTag(null);
        this.textStartDateValue.setTag(null);
        this.textTitle.setTag(null);
        this.textWaterBill.setTag(null);
        // Records this binding on the root view, so a later lookup of that view returns this
        // instance.
        setRootTag(root);
        // Must come after every field is assigned, because it schedules the first executeBindings,
        // which reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with the single
                // bit 0x10, which every group mask in executeBindings (0x19, 0x18, 0x1a, 0x1c)
                // contains.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the only variable id this layout accepts. Any other id returns false, telling the
        // caller that nothing was bound.
        if (19 == variableId) {
            setViewModel((vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers no observers itself. Bit 0x8 overlaps all four group masks, so the next pass
     * rereads every value from the new model and moves each LiveData registration to it.
     */
    public void setViewModel(@Nullable vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 19 that setVariable checks, so listeners on the bindable view model
        // hear about the swap.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBill((androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.Bill>) object, fieldId);
            case 1 :
                return onChangeViewModelIsWaterMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBillDetail((androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.BillDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBill(androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.Bill> ViewModelBill, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1; returning true lets the
        // caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsWaterMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWaterMode, int fieldId) {
        // Same pattern as the bill callback, but it sets bit 0x2, which only the water-mode mask
        // 0x1a and the outer 0x1f test include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBillDetail(androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.BillDetail> ViewModelBillDetail, int fieldId) {
        // Sets bit 0x4, which only the bill-detail mask 0x1c and the outer 0x1f test include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits under the lock. A change that arrives while views are
        // being set marks fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views show when the view model or a LiveData value is null:
        // null texts, the unpaid status and the electric wording.
        java.lang.String viewModelIsWaterModeTextTitlePlayerGetResourcesGetStringViewModelIsWaterModeTextTitle = null;
        java.lang.String viewModelIsWaterModeTextWaterBillPlayerGetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill = null;
        boolean viewModelBillPaid = false;
        int viewModelBillPaidViewMboundView5AndroidColorBlueViewMboundView5AndroidColorRed = 0;
        java.lang.String viewModelBillDetailNewOldIndex = null;
        boolean viewModelIsWaterModeValue = false;
        java.lang.String viewModelBillDetailMeterNumber = null;
        java.lang.String viewModelBillDetailNewIndexFormat = null;
        java.lang.String viewModelBillDetailConsumedCount = null;
        java.lang.String viewModelBillDetailFormatEndDate = null;
        java.lang.String viewModelBillPaidViewMboundView5GetResourcesGetStringViewModelBillPaidTextPaidTextUnpaid = null;
        java.lang.String mViewModelCustomerCode = null;
        java.lang.String viewModelBillDetailFormatStartDate = null;
        androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.Bill> viewModelBill = null;
        vn.briveren.digo.citizens.model.electricitywater.Bill viewModelBillGetValue = null;
        vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsWaterMode = null;
        androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.BillDetail> viewModelBillDetail = null;
        vn.briveren.digo.citizens.model.electricitywater.BillDetail viewModelBillDetailGetValue = null;
        java.lang.Boolean viewModelIsWaterModeGetValue = null;

        // 0x1f is the union of all five bits; when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Paid mask 0x19 = bill 0x1 + new model 0x8 + full 0x10. Example: dirtyFlags 0x1
            // passes here but fails 0x1c and 0x1a, so only the status line is redone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bill
                        viewModelBill = viewModel.getBill();
                    }
                    // Called even when viewModelBill is null, so observer slot 0 follows the
                    // current LiveData and stops watching one from a replaced model.
                    updateLiveDataRegistration(0, viewModelBill);

                    if (viewModelBill != null) {
                        // read viewModel.bill.getValue()
                        viewModelBillGetValue = viewModelBill.getValue();
                    }

                    // A null bill leaves viewModelBillPaid false, so the status shows the unpaid
                    // text in red.
                    if (viewModelBillGetValue != null) {
                        // read viewModel.bill.getValue().getPaid()
                        viewModelBillPaid = viewModelBillGetValue.getPaid();
                    }
                // Records the paid or unpaid branch as extra bits, in the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelBillPaid) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.bill.getPaid() ? @color/blue : @color/red
                    viewModelBillPaidViewMboundView5AndroidColorBlueViewMboundView5AndroidColorRed = viewModelBillPaid ? getColorFromResource(mboundView5, R.color.blue) : getColorFromResource(mboundView5, R.color.red);
                    // read viewModel.bill.getPaid() ? @string/text_paid : @string/text_unpaid
                    viewModelBillPaidViewMboundView5GetResourcesGetStringViewModelBillPaidTextPaidTextUnpaid = viewModelBillPaid ? mboundView5.getResources().getString(R.string.text_paid) : mboundView5.getResources().getString(R.string.text_unpaid);
            }

                // Customer code has no observer, so mask 0x18 (new model or full invalidation) is
                // the only trigger; no LiveData change refreshes it.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.customerCode
                            mViewModelCustomerCode = viewModel.getCustomerCode();
                        }
                }

                // Water-mode mask 0x1a = isWaterMode 0x2 + new model 0x8 + full 0x10.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isWaterMode
                            viewModelIsWaterMode = viewModel.isWaterMode();
                        }
                        // Slot 1 must match case 1 in onFieldChange, or water-mode changes would
                        // set the wrong bit.
                        updateLiveDataRegistration(1, viewModelIsWaterMode);


                        if (viewModelIsWaterMode != null) {
                            // read viewModel.isWaterMode.getValue()
                            viewModelIsWaterModeGetValue = viewModelIsWaterMode.getValue();
                        }


                        // read viewModel.isWaterMode.getValue()
                        viewModelIsWaterModeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsWaterModeGetValue);
                    // When isWaterMode holds null, safeUnbox yields false, so this takes the else
                    // branch and the electric title and label are chosen.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelIsWaterModeValue) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.isWaterMode.getValue() ? @string/text_water_bill : @string/text_electric_bill
                    viewModelIsWaterModeTextWaterBillPlayerGetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill = viewModelIsWaterModeValue ? textWaterBill.getResources().getString(R.string.text_water_bill) : textWaterBill.getResources().getString(R.string.text_electric_bill);
                    // read viewModel.isWaterMode.getValue() ? @string/title_water_bill_detail : @string/title_electric_bill_detail
                    viewModelIsWaterModeTextTitlePlayerGetResourcesGetStringViewModelIsWaterModeTextTitle = viewModelIsWaterModeValue ? textTitle.getResources().getString(R.string.title_water_bill_detail) : textTitle.getResources().getString(R.string.title_electric_bill_detail);
                }
                // Bill-detail mask 0x1c = billDetail 0x4 + new model 0x8 + full 0x10.
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.billDetail
                            viewModelBillDetail = viewModel.getBillDetail();
                        }
                        // Slot 2 must match case 2 in onFieldChange.
                        updateLiveDataRegistration(2, viewModelBillDetail);

                        if (viewModelBillDetail != null) {
                            // read viewModel.billDetail.getValue()
                            viewModelBillDetailGetValue = viewModelBillDetail.getValue();
                        }

                        // If the detail value is null, all six strings stay null and the six views
                        // below receive null text.
                        if (viewModelBillDetailGetValue != null) {
                            // read viewModel.billDetail.formatEndDate
                            viewModelBillDetailFormatEndDate = viewModelBillDetailGetValue.getFormatEndDate();
                            // read viewModel.billDetail.newOldIndex
                            viewModelBillDetailNewOldIndex = viewModelBillDetailGetValue.getNewOldIndex();
                            // read viewModel.billDetail.consumedCount
                            viewModelBillDetailConsumedCount = viewModelBillDetailGetValue.getConsumedCount();
                            // read viewModel.billDetail.formatStartDate
                            viewModelBillDetailFormatStartDate = viewModelBillDetailGetValue.getFormatStartDate();
                            // read viewModel.billDetail.newIndexFormat
                            viewModelBillDetailNewIndexFormat = viewModelBillDetailGetValue.getNewIndexFormat();
                            // read viewModel.billDetail.meterNumber
                            viewModelBillDetailMeterNumber = viewModelBillDetailGetValue.getMeterNumber();
                        }
                }
        }
        // Writes run in a separate pass with the same masks as the reads, so a view is touched
        // only when its group was recomputed in this call.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelBillDetailMeterNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBillDetailNewOldIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBillDetailNewIndexFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelBillDetailConsumedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEndDateValue, viewModelBillDetailFormatEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStartDateValue, viewModelBillDetailFormatStartDate);
        }
        // Text and color come from the same paid flag and are set together, so they always agree.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBillPaidViewMboundView5GetResourcesGetStringViewModelBillPaidTextPaidTextUnpaid);
            this.mboundView5.setTextColor(viewModelBillPaidViewMboundView5AndroidColorBlueViewMboundView5AndroidColorRed);
        }
        // mboundView9 shows the customer code, which is updated only under 0x18.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mViewModelCustomerCode);
        }
        // Title and bill label both follow the water-mode flag.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelIsWaterModeTextTitlePlayerGetResourcesGetStringViewModelIsWaterModeTextTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWaterBill, viewModelIsWaterModeTextWaterBillPlayerGetResourcesGetStringViewModelIsWaterModeTextWaterBillTextElectricBill);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

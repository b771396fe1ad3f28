/*
 * Binds an ElecWaBillsDetailViewModel to the electricity/water bill detail layout. It watches
 * three LiveData values, bill, isWaterMode and billDetail, in local slots 0, 1 and 2, and each
 * change sets its own bit in mDirtyFlags (0x1, 0x2, 0x4). setViewModel sets 0x8 and invalidateAll
 * sets 0x10. executeBindings takes the bits under the lock, re-reads only the groups whose mask
 * matches, and moves each LiveData observer to the current view model's objects. It then writes
 * text and color to the views. The bill's paid flag chooses the status string and its color, and
 * the water-mode flag chooses the title and the bill-type label.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentElecwaBillDetailBindingImpl extends FragmentElecwaBillDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions are placed in slots 11 to 21; slots 0 to 10 are the
        // root and the views whose tags mark them as bound.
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
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Shows billDetail's meter number.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * Shows the paid or unpaid status; both its text and its text color depend on the bill.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    /**
     * Shows billDetail's new/old index string.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    /**
     * Shows billDetail's formatted new index.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    /**
     * Shows billDetail's consumed count.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    /**
     * Shows the view model's customer code.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public FragmentElecwaBillDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 22 is one more than the highest slot (21).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentElecwaBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three LiveData slots registered in executeBindings; the
        // casts follow the base constructor's parameter order, not slot order.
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
        // Slot 0 is always the layout root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
        // These public views also carry expressions, so their tags are cleared just like those of
        // the private ones above.
        this.textEndDateValue.setTag(null);
        this.textStartDateValue.setTag(null);
        this.textTitle.setTag(null);
        this.textWaterBill.setTag(null);
        setRootTag(root);
        // Schedules the first bind so every expression group runs once, even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x19, 0x18, 0x1a, 0x1c), so this
                // single bit refreshes all views.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // 19 is the same property id that setViewModel passes to notifyPropertyChanged; other ids
        // return false.
        if (19 == variableId) {
            setViewModel((vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 also appears in every mask, so a new view model re-reads all groups and
            // re-registers all three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for bill, 1 for
        // isWaterMode, 2 for billDetail; any other id reports no change.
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
        // A LiveData value change reaches this method with fieldId 0; any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a bit was set, so it requests a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsWaterMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWaterMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBillDetail(androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.BillDetail> ViewModelBillDetail, int fieldId) {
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
        // Taking and clearing the flags in one locked step means a LiveData change during this
        // pass sets a new bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.briveren.digo.citizens.model.electricitywater.Bill viewModelBillGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsWaterMode = null;
        java.lang.String viewModelPaidMboundView5AndroidStringTextPaidMboundView5AndroidStringTextUnpaid = null;
        androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.BillDetail> viewModelBillDetail = null;
        androidx.lifecycle.MutableLiveData<vn.briveren.digo.citizens.model.electricitywater.Bill> viewModelBill = null;
        java.lang.String viewModelBillDetailNewOldIndex = null;
        java.lang.String viewModelBillDetailFormatStartDate = null;
        java.lang.String viewModelBillDetailFormatEndDate = null;
        java.lang.String viewModelBillDetailConsumedCount = null;
        vn.briveren.digo.citizens.model.electricitywater.BillDetail viewModelBillDetailGetValue = null;
        java.lang.Boolean viewModelIsWaterModeGetValue = null;
        vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelBillDetailMeterNumber = null;
        java.lang.String viewModelBillDetailNewIndexFormat = null;
        int viewModelPaidMboundView5AndroidColorBlueMboundView5AndroidColorRedViewAndroidXDatabindingViewDatabindingOverrideColor_1 = 0;
        java.lang.String viewModelCustomerCode = null;
        java.lang.String textTitleAndroidStringTitleWaterBillDetailTextTitleAndroidStringTitleElectricBillDetail = null;
        java.lang.String textWaterBillAndroidStringTextWaterBillTextWaterBillAndroidStringTextElectricBill = null;

        // 0x1f is the union of all five input bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs on a bill change (0x1), a new view model (0x8) or invalidateAll (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    // a missing bill counts as unpaid
                    boolean viewModelBillGetValuePaid = false;

                    if (viewModel != null) {
                        // read viewModel.bill
                        viewModelBill = viewModel.getBill();
                    }
                    // Moves the slot-0 observer to whatever LiveData the current view model
                    // returns, or drops it when that is null, so a swapped view model stops the
                    // old bill from triggering rebinds.
                    updateLiveDataRegistration(0, viewModelBill);


                    if (viewModelBill != null) {
                        // read viewModel.bill.getValue()
                        viewModelBillGetValue = viewModelBill.getValue();
                    }
                    // The bill value may be null before anything is posted. Example: paid true
                    // gives blue text_paid; a null view model, null LiveData or null value all
                    // leave paid false, which gives red text_unpaid.
                    if (viewModelBillGetValue != null) {
                        // read viewModel.bill.getValue().getPaid()
                        viewModelBillGetValuePaid = viewModelBillGetValue.getPaid();
                    }


                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelBillGetValuePaid) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModelBillGetValuePaid ? @color/blue : @color/red
                    viewModelPaidMboundView5AndroidColorBlueMboundView5AndroidColorRedViewAndroidXDatabindingViewDatabindingOverrideColor_1 = viewModelBillGetValuePaid ? getColorFromResource(mboundView5, R.color.blue) : getColorFromResource(mboundView5, R.color.red);
                    // read viewModelBillGetValuePaid ? @string/text_paid : @string/text_unpaid
                    viewModelPaidMboundView5AndroidStringTextPaidMboundView5AndroidStringTextUnpaid = viewModelBillGetValuePaid ? mboundView5.getResources().getString(R.string.text_paid) : mboundView5.getResources().getString(R.string.text_unpaid);
            }
            // customerCode is a plain value, not LiveData, so it is re-read only for a new view
            // model or invalidateAll, never on a LiveData change.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.customerCode
                        viewModelCustomerCode = viewModel.getCustomerCode();
                    }
            }
            // Runs on a water-mode change (0x2), a new view model or invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWaterMode
                        viewModelIsWaterMode = viewModel.isWaterMode();
                    }
                    // Slot 1 now tracks the current view model's isWaterMode LiveData, or nothing
                    // when it is null.
                    updateLiveDataRegistration(1, viewModelIsWaterMode);


                    if (viewModelIsWaterMode != null) {
                        // read viewModel.isWaterMode.getValue()
                        viewModelIsWaterModeGetValue = viewModelIsWaterMode.getValue();
                    }
                    // The unboxing helper turns a null Boolean into false. Example: with no mode
                    // value yet, the views get text_electric_bill and title_electric_bill_detail;
                    // true gives the water strings.
                    boolean viewModelIsWaterModeGetValueBox = ViewDataBinding.safeUnbox(viewModelIsWaterModeGetValue);


                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelIsWaterModeGetValueBox) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModelIsWaterModeGetValueBox ? @string/text_water_bill : @string/text_electric_bill
                    textWaterBillAndroidStringTextWaterBillTextWaterBillAndroidStringTextElectricBill = viewModelIsWaterModeGetValueBox ? textWaterBill.getResources().getString(R.string.text_water_bill) : textWaterBill.getResources().getString(R.string.text_electric_bill);
                    // read viewModelIsWaterModeGetValueBox ? @string/title_water_bill_detail : @string/title_electric_bill_detail
                    textTitleAndroidStringTitleWaterBillDetailTextTitleAndroidStringTitleElectricBillDetail = viewModelIsWaterModeGetValueBox ? textTitle.getResources().getString(R.string.title_water_bill_detail) : textTitle.getResources().getString(R.string.title_electric_bill_detail);
            }
            // Runs on a billDetail change (0x4), a new view model or invalidateAll.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.billDetail
                        viewModelBillDetail = viewModel.getBillDetail();
                    }
                    // Slot 2 tracks the current billDetail LiveData, so a posted detail sets bit
                    // 0x4 through onChangeViewModelBillDetail.
                    updateLiveDataRegistration(2, viewModelBillDetail);


                    if (viewModelBillDetail != null) {
                        // read viewModel.billDetail.getValue()
                        viewModelBillDetailGetValue = viewModelBillDetail.getValue();
                    }


                    // A null detail leaves all six strings null, so those views are cleared rather
                    // than left showing the previous bill.
                    if (viewModelBillDetailGetValue != null) {
                        // read viewModel.billDetail.getValue().getFormatEndDate()
                        viewModelBillDetailFormatEndDate = viewModelBillDetailGetValue.getFormatEndDate();
                        // read viewModel.billDetail.getValue().getNewOldIndex()
                        viewModelBillDetailNewOldIndex = viewModelBillDetailGetValue.getNewOldIndex();
                        // read viewModel.billDetail.getValue().getConsumedCount()
                        viewModelBillDetailConsumedCount = viewModelBillDetailGetValue.getConsumedCount();
                        // read viewModel.billDetail.getValue().getFormatStartDate()
                        viewModelBillDetailFormatStartDate = viewModelBillDetailGetValue.getFormatStartDate();
                        // read viewModel.billDetail.getValue().getNewIndexFormat()
                        viewModelBillDetailNewIndexFormat = viewModelBillDetailGetValue.getNewIndexFormat();
                        // read viewModel.billDetail.getValue().getMeterNumber()
                        viewModelBillDetailMeterNumber = viewModelBillDetailGetValue.getMeterNumber();
                    }
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its inputs may
        // have changed. Example: with only 0x1 set, 0x1 & 0x1c is 0 and the detail views stay as
        // they are, while 0x1 & 0x19 is nonzero and the status view is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelBillDetailMeterNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBillDetailNewOldIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBillDetailNewIndexFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelBillDetailConsumedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEndDateValue, viewModelBillDetailFormatEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStartDateValue, viewModelBillDetailFormatStartDate);
        }
        // Text and color are set together so the status label and its color never disagree.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPaidMboundView5AndroidStringTextPaidMboundView5AndroidStringTextUnpaid);
            this.mboundView5.setTextColor(viewModelPaidMboundView5AndroidColorBlueMboundView5AndroidColorRedViewAndroidXDatabindingViewDatabindingOverrideColor_1);
        }
        // Only a new view model or invalidateAll reaches this write.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCustomerCode);
        }
        // The title and the bill-type label come from the same mode value, so they always switch
        // together.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, textTitleAndroidStringTitleWaterBillDetailTextTitleAndroidStringTitleElectricBillDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWaterBill, textWaterBillAndroidStringTextWaterBillTextWaterBillAndroidStringTextElectricBill);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

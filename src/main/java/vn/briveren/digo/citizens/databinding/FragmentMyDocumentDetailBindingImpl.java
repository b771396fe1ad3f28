/*
 * Fills the my-document-detail screen from one MyDocumentDetail. The constructor maps the sixteen
 * tagged views of the layout, keeps them in fields and calls invalidateAll, while
 * setMyDocumentDetail stores a new model; both only set bits in mDirtyFlags and request a rebind.
 * The later executeBindings call takes and clears those bits under the object's lock, reads every
 * model value with null checks, formats the three money amounts and derives one button visibility,
 * then writes all views in one pass. Changes inside a model that is already set are not observed
 * here; the views change only after setMyDocumentDetail or invalidateAll marks the binding dirty.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vn.briveren.digo.citizens.R;

public class FragmentMyDocumentDetailBindingImpl extends FragmentMyDocumentDetailBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings picks up views only through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root of the layout at mapping index 0; only its tag is cleared, and no value is ever bound
     * to it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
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

    public FragmentMyDocumentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 16 must cover every mapping index used below, 0 through 15, or the casts
        // would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMyDocumentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false. Indices 15, 13 and 14
        // give the delete, pay and update buttons, so this argument order must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            );
        // The binding tags were only needed to find the views during mapping, so they are cleared
        // once the views are held in fields.
        this.btnDelete.setTag(null);
        this.btnPay.setTag(null);
        this.btnUpdate.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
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
        // Records this binding on the root view so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits, including the all-ones start value,
                // with flag 1. Since 0x2 & 0x3 is non-zero, the next pass rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or setMyDocumentDetail, means a bind pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the only variable id handled here, the one for myDocumentDetail. Any other id
        // leaves the binding unchanged and returns false, so the caller can tell the variable does
        // not belong to this layout. A value of another type under id 10 fails the cast.
        if (10 == variableId) {
            setMyDocumentDetail((vn.briveren.digo.citizens.model.mydocument.MyDocumentDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyDocumentDetail(@Nullable vn.briveren.digo.citizens.model.mydocument.MyDocumentDetail MyDocumentDetail) {
        // The model is stored before flag 0x1 is set, so a bind pass that sees the flag also sees
        // the new model. notifyPropertyChanged(10) then tells any listeners, and requestRebind
        // schedules executeBindings.
        this.mMyDocumentDetail = MyDocumentDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the same lock the setters use means a model set
        // during this pass leaves fresh bits and a new rebind, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null: null texts, zero amounts
        // and a null status id. Because canDeleteDocument stays false, the buttons are hidden.
        java.lang.String myDocumentDetailApoimentDate = null;
        java.lang.String myDocumentDetailDossierStatusName = null;
        int myDocumentDetailTotalPaid = 0;
        vn.briveren.digo.citizens.model.mydocument.BasicItem myDocumentDetailDossierStatus = null;
        boolean myDocumentDetailCanDeleteDocument = false;
        int myDocumentDetailTotalAmount = 0;
        java.lang.Integer myDocumentDetailDossierStatusId = null;
        int myDocumentDetailTotalRemain = 0;
        java.lang.String myDocumentDetailCompletedDate = null;
        vn.briveren.digo.citizens.model.mydocument.MyDocumentDetail.Applicant myDocumentDetailApplicant = null;
        java.lang.String myDocumentDetailProcedureName = null;
        java.lang.String myDocumentDetailAcceptedDate = null;
        java.lang.String myDocumentDetailCode = null;
        java.lang.String myDocumentDetailApplicantName = null;
        java.lang.String myDocumentDetailAppliedDate = null;
        vn.briveren.digo.citizens.model.mydocument.MyDocumentDetail myDocumentDetail = mMyDocumentDetail;
        int viewVisibility = 0;
        java.lang.String totalAmountText = null;
        java.lang.String totalPaidText = null;
        java.lang.String totalRemainText = null;

        // 0x3 covers flag 0 (a new model) and flag 1 (full invalidation); either one leads to
        // recomputing every value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // Procedure, dossier status and applicant are each checked for null separately, so
                // a missing one only leaves its own name or id null.
                if (myDocumentDetail != null) {
                    // read myDocumentDetail.appliedDate
                    myDocumentDetailAppliedDate = myDocumentDetail.getAppliedDate();
                    // read myDocumentDetail.totalAmount
                    myDocumentDetailTotalAmount = myDocumentDetail.getTotalAmount();
                    // read myDocumentDetail.appoimentDate
                    myDocumentDetailApoimentDate = myDocumentDetail.getAppoimentDate();
                    // read myDocumentDetail.procedure
                    vn.briveren.digo.citizens.model.mydocument.BasicItem myDocumentDetailProcedure = myDocumentDetail.getProcedure();
                    // read myDocumentDetail.completedDate
                    myDocumentDetailCompletedDate = myDocumentDetail.getCompletedDate();
                    // read myDocumentDetail.canDeleteDocument()
                    myDocumentDetailCanDeleteDocument = myDocumentDetail.canDeleteDocument();
                    // read myDocumentDetail.code
                    myDocumentDetailCode = myDocumentDetail.getCode();
                    // read myDocumentDetail.dossierStatus
                    myDocumentDetailDossierStatus = myDocumentDetail.getDossierStatus();
                    // read myDocumentDetail.acceptedDate
                    myDocumentDetailAcceptedDate = myDocumentDetail.getAcceptedDate();
                    // read myDocumentDetail.totalPaid
                    myDocumentDetailTotalPaid = myDocumentDetail.getTotalPaid();
                    // read myDocumentDetail.applicant
                    myDocumentDetailApplicant = myDocumentDetail.getApplicant();
                    // read myDocumentDetail.totalRemain
                    myDocumentDetailTotalRemain = myDocumentDetail.getTotalRemain();


                    // read myDocumentDetail.procedure.name
                    if (myDocumentDetailProcedure != null) {
                        myDocumentDetailProcedureName = myDocumentDetailProcedure.getName();
                    }
                    // read myDocumentDetail.dossierStatus.id and .name
                    if (myDocumentDetailDossierStatus != null) {
                        myDocumentDetailDossierStatusId = myDocumentDetailDossierStatus.getId();
                        myDocumentDetailDossierStatusName = myDocumentDetailDossierStatus.getName();
                    }
                    // read myDocumentDetail.applicant.name
                    if (myDocumentDetailApplicant != null) {
                        myDocumentDetailApplicantName = myDocumentDetailApplicant.getName();
                    }
                }
            // Records in the local copy of the flags which branch of the visibility choice
            // applies: 0x8 when the document can be deleted, 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(myDocumentDetailCanDeleteDocument) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }



                // read @string/my_document_money_format
                totalAmountText = mboundView10.getResources().getString(R.string.my_document_money_format, myDocumentDetailTotalAmount);


                // read myDocumentDetail.canDeleteDocument() ? View.VISIBLE : View.GONE
                viewVisibility = (myDocumentDetailCanDeleteDocument) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read @string/my_document_money_format
                totalPaidText = mboundView11.getResources().getString(R.string.my_document_money_format, myDocumentDetailTotalPaid);
                // read @string/my_document_money_format
                totalRemainText = mboundView12.getResources().getString(R.string.my_document_money_format, myDocumentDetailTotalRemain);
        }
        // Uses the same mask as above, so views are written only in a pass that also computed
        // their values; a pass with neither bit set leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnDelete.setVisibility(viewVisibility);
            this.btnPay.setVisibility(viewVisibility);
            this.btnUpdate.setVisibility(viewVisibility);
            // The status name is written to both mboundView1 and mboundView5.
            TextViewBindingAdapter.setText(this.mboundView1, myDocumentDetailDossierStatusName);
            TextViewBindingAdapter.setText(this.mboundView10, totalAmountText);
            TextViewBindingAdapter.setText(this.mboundView11, totalPaidText);
            TextViewBindingAdapter.setText(this.mboundView12, totalRemainText);
            TextViewBindingAdapter.setText(this.mboundView2, myDocumentDetailCode);
            TextViewBindingAdapter.setText(this.mboundView3, myDocumentDetailApplicantName);
            TextViewBindingAdapter.setText(this.mboundView4, myDocumentDetailProcedureName);
            // The text colour is chosen from the status id, which is null when the model or its
            // status is missing. It is applied before the status name is set on the same view.
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setStatusTextColor(this.mboundView5, myDocumentDetailDossierStatusId);
            TextViewBindingAdapter.setText(this.mboundView5, myDocumentDetailDossierStatusName);
            // Each of the four date strings is handed unchanged, possibly null, to
            // setDocumentDetailDate together with its own view.
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setDocumentDetailDate(this.mboundView6, myDocumentDetailAppliedDate);
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setDocumentDetailDate(this.mboundView7, myDocumentDetailAcceptedDate);
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setDocumentDetailDate(this.mboundView8, myDocumentDetailApoimentDate);
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.setDocumentDetailDate(this.mboundView9, myDocumentDetailCompletedDate);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any bind pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myDocumentDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): myDocumentDetail.canDeleteDocument() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): myDocumentDetail.canDeleteDocument() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

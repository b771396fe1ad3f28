/*
 * Fills six text views of a dossier-detail layout from the one DetailDossier held in mDetailDoc.
 * setDetailDoc stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the dirty bits under the lock. It then reads the code, status name, procedure
 * name, receiving-kind name, address and applicant name, guarding each nested object against null,
 * and writes them to the views. The constructor maps the inflated view tree into a 13-slot array,
 * passes the slots the superclass holds to it, keeps four further views, and ends with
 * invalidateAll so a first pass is scheduled.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentPubServiceDetailDocumentBindingImpl extends FragmentPubServiceDetailDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the array that mapBindings fills; the numbers 7
        // to 12 must match the indices the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fr_pub_service_detail_doc_view_root, 7);
        sViewsWithIds.put(R.id.cvLabel_detail_doc, 8);
        sViewsWithIds.put(R.id.fr_detail_doc_appliedDate, 9);
        sViewsWithIds.put(R.id.detail_doc_date_handle, 10);
        sViewsWithIds.put(R.id.detail_doc_date_result, 11);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.fr_progressBar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentPubServiceDetailDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 13 must cover the highest index used below, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPubServiceDetailDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange only returns
        // false; each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.androidessence.lib.RichTextView) bindings[10]
            , (com.androidessence.lib.RichTextView) bindings[11]
            , (com.androidessence.lib.RichTextView) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tttt.setTag(null);
        this.tvCodeDocItemSearchDocument.setTag(null);
        this.tvStatusLabelItemSearchDocument.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all six text views even
        // before any dossier is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any pending 0x1 is replaced by 0x2; executeBindings tests
                // the mask 0x3, so both lead to the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setDetailDoc or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for detailDoc, the same id passed to notifyPropertyChanged; any
        // other id returns false, and a value of another type throws ClassCastException on the
        // cast.
        if (5 == variableId) {
            setDetailDoc((vn.briveren.digo.citizens.model.publicservices.DetailDossier) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailDoc(@Nullable vn.briveren.digo.citizens.model.publicservices.DetailDossier DetailDoc) {
        // A null dossier is accepted; the next pass then leaves every read string null and writes
        // null to all six text views.
        this.mDetailDoc = DetailDoc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setDetailDoc that arrives during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.briveren.digo.citizens.model.publicservices.DetailDossier detailDoc = mDetailDoc;
        java.lang.String detailDoc8Code = null;
        vn.briveren.digo.citizens.model.publicservices.DossierStatus detailDocDossierStatus = null;
        vn.briveren.digo.citizens.model.publicservices.ProcedureXX detailDocProcedure = null;
        java.lang.String detailDocDossierStatusName = null;
        java.lang.String detailDocDossierReceivingKindName = null;
        java.lang.String detailDocApplicantName = null;
        java.lang.String detailDocProcedureName = null;
        vn.briveren.digo.citizens.model.publicservices.DossierReceivingKind detailDocDossierReceivingKind = null;
        java.lang.String detailDoc7Address = null;
        vn.briveren.digo.citizens.model.publicservices.ApplicantX detailDocApplicant = null;

        // 0x3 is bit 0x1 (dossier set) or bit 0x2 (invalidateAll); with neither bit set, no view
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each nested object is read only when its parent is non-null, so a missing
                // dossier, status, procedure, receiving kind or applicant leaves the matching
                // string null.
                if (detailDoc != null) {
                    // read detailDoc.code
                    detailDoc8Code = detailDoc.getCode();
                    // read detailDoc.dossierStatus
                    detailDocDossierStatus = detailDoc.getDossierStatus();
                    // read detailDoc.procedure
                    detailDocProcedure = detailDoc.getProcedure();
                    // read detailDoc.dossierReceivingKind
                    detailDocDossierReceivingKind = detailDoc.getDossierReceivingKind();
                    // read detailDoc.address
                    detailDoc7Address = detailDoc.getAddress();
                    // read detailDoc.applicant
                    detailDocApplicant = detailDoc.getApplicant();
                }

                if (detailDocDossierStatus != null) {
                    // read detailDoc.dossierStatus.name
                    detailDocDossierStatusName = detailDocDossierStatus.getName();
                }
                if (detailDocProcedure != null) {
                    // read detailDoc.procedure.name
                    detailDocProcedureName = detailDocProcedure.getName();
                }
                if (detailDocDossierReceivingKind != null) {
                    // read detailDoc.dossierReceivingKind.name
                    detailDocDossierReceivingKindName = detailDocDossierReceivingKind.getName();
                }
                if (detailDocApplicant != null) {
                    // read detailDoc.applicant.name
                    detailDocApplicantName = detailDocApplicant.getName();
                }
        }
        // Example: a dossier with code set but applicant null writes the code to
        // tvCodeDocItemSearchDocument and null to tttt, while the other four views get their own
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, detailDocProcedureName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, detailDocDossierReceivingKindName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, detailDoc7Address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tttt, detailDocApplicantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCodeDocItemSearchDocument, detailDoc8Code);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusLabelItemSearchDocument, detailDocDossierStatusName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailDoc
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills one my-dossier row from a MyDocument. setMyDocument stores the object, sets dirty bit 0x1
 * and asks for a rebind. executeBindings later reads the fields and writes them into five views.
 * Dirty state lives in mDirtyFlags under this object's lock. The constructor calls invalidateAll,
 * so the first pass writes every view even before a document is set. Status, procedure and
 * applicant are nested objects read with null checks, so a missing one leaves its text empty
 * instead of throwing.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.mydocument.MyDocument;
import vn.briveren.digo.citizens.utils.AdapterBindingUtilKt;

/**
 * Binds one row of my dossiers: code, status, procedure, applicant and the date the result is returned.
 */
public class ItemListMyDoucmentBindingImpl extends ItemListMyDoucmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 5 (root and five bound texts) are found by tag; the date row and its label by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The date row and its label are found by id rather than by tag, at slots 6 and 7 of the
        // array that mapBindings fills. They are handed to the parent, but executeBindings never
        // writes them.
        sViewsWithIds.put(R.id.row_date_result_item_search_document, 6);
        sViewsWithIds.put(R.id.tvLabel_result_items_search_document, 7);
    }

    @NonNull
    private final LinearLayoutCompat mboundView0;

    public ItemListMyDoucmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 8 slots. Indices 0 to 5 come from
        // tagged views and 6 to 7 come from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemListMyDoucmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type its layout declares, so a layout whose view types
        // differ would fail here with ClassCastException as the row is created.
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[6]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // The tags served only to locate views during mapBindings, so clearing them leaves
        // View.getTag free for other code. setRootTag then marks the root as owned by this
        // binding.
        this.mboundView0.setTag(null);
        this.tvCodeDocItemSearchDocument.setTag(null);
        this.tvContentItemSearchDocument.setTag(null);
        this.tvNameItemSearchDocument.setTag(null);
        this.tvStatusLabelItemSearchDocument.setTag(null);
        this.tvTimeItemSearchDocument.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any bits left by a setter are replaced by 0x2.
            // That bit still falls inside the 0x3 mask, so the next pass rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 9 is the myDocument variable.
        if (9 == variableId) {
            setMyDocument((MyDocument) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMyDocument(@Nullable MyDocument MyDocument) {
        this.mMyDocument = MyDocument;
        synchronized (this) {
            // Bit 0x1 plus requestRebind schedules a pass. Several setter calls before it runs
            // fold into one rebind that uses the last document set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked (the local field count is 0), so a change inside a
        // MyDocument does not refresh the row. Only a new call to setMyDocument does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step. A setter that runs during the pass
            // sets its bit again and gets a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyDocument myDocument = mMyDocument;
        String code = null;
        String status = null;
        String procedure = null;
        String applicant = null;
        String returnedDate = null;
        // Either bit triggers the read: flags 0x1, 0x2 or 0x3 all pass the mask, while 0 skips it.
        // A null document leaves all five strings null, and that blanks the texts.
        if ((dirtyFlags & 0x3L) != 0 && myDocument != null) {
            code = myDocument.getCode();
            status = myDocument.getDossierStatus() == null ? null : myDocument.getDossierStatus().getName();
            procedure = myDocument.getProcedure() == null ? null : myDocument.getProcedure().getName();
            applicant = myDocument.getApplicant() == null ? null : myDocument.getApplicant().getName();
            returnedDate = myDocument.getReturnedDate();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCodeDocItemSearchDocument, code);
            TextViewBindingAdapter.setText(this.tvStatusLabelItemSearchDocument, status);
            TextViewBindingAdapter.setText(this.tvNameItemSearchDocument, procedure);
            TextViewBindingAdapter.setText(this.tvContentItemSearchDocument, applicant);
            // The returned date goes through a helper in utils instead of plain setText, so any
            // formatting of the date string happens there. The helper receives null when the
            // document is null.
            AdapterBindingUtilKt.setDocumentDetailDate(this.tvTimeItemSearchDocument, returnedDate);
        }
    }

    /**
     * 0x1 myDocument, 0x2 invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills one petition row from a PetitionList. setPetition stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later reads five fields and writes them to the thumbnail
 * loader and four text views. The constructor finds all views by tag, clears the tags and calls
 * invalidateAll, so the first pass runs before any petition is set and leaves the views blank.
 * mDirtyFlags is read and written only under this object's lock.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vn.briveren.digo.citizens.model.petition.PetitionList;

/**
 * Binds one petition row: thumbnail, title, description, date and status text of a PetitionList.
 */
public class LayoutPetitionItemBindingImpl extends LayoutPetitionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six slots (root, thumbnail and four texts) are found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutPetitionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots, all from tags: 0 is the root and 1 the thumbnail, and the four
        // texts sit at 2 to 5. No id lookups are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutPetitionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the layout's order, not the parameter order. Title is slot 2,
        // description 3, created date 4 and status 5, so the arguments are reordered to land in
        // the right parent fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.ivThumbnail.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPetitionCreatedAt.setTag(null);
        this.tvPetitionDescription.setTag(null);
        this.tvPetitionStatus.setTag(null);
        this.tvPetitionTitle.setTag(null);
        // setRootTag marks the root view as belonging to this binding after the lookup tags were
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings treats as a
            // full rewrite of all five views.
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
        // 13 is the petition variable.
        if (13 == variableId) {
            setPetition((PetitionList) variable);
        } else {
            // Ids other than 13 are refused with false, and the binding's state is left unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPetition(@Nullable PetitionList Petition) {
        this.mPetition = Petition;
        synchronized (this) {
            // Every call sets bit 0x1 and schedules a pass, even with the same petition. The row
            // is rebuilt and the thumbnail is requested again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so changes inside a PetitionList object do not refresh the row
        // until setPetition is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step. A setPetition during the pass sets
            // its bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PetitionList petition = mPetition;
        String petitionThumbnailId = null;
        String petitionTitle = null;
        String petitionDescription = null;
        String petitionCreatedAt = null;
        String petitionStatusDescription = null;

        // Both 0x1 and 0x2 fall within mask 0x3, so either a new petition or invalidateAll makes
        // the pass read all five fields.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null petition clears the texts and loads no thumbnail.
            if (petition != null) {
                // read petition.thumbnailId
                petitionThumbnailId = petition.getThumbnailId();
                // read petition.title
                petitionTitle = petition.getTitle();
                // read petition.description
                petitionDescription = petition.getDescription();
                // read petition.createdAt
                petitionCreatedAt = petition.getCreatedAt();
                // read petition.statusDescription
                petitionStatusDescription = petition.getStatusDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The thumbnail is a server file id; there is no local drawable for it.
            vn.briveren.digo.citizens.utils.AdapterBindingUtilKt.loadImageLocalServer(this.ivThumbnail, null, petitionThumbnailId);
            // setText with null clears the view, so a petition lacking a field shows it blank. The
            // date is shown as the raw createdAt string, without formatting.
            TextViewBindingAdapter.setText(this.tvPetitionCreatedAt, petitionCreatedAt);
            TextViewBindingAdapter.setText(this.tvPetitionDescription, petitionDescription);
            TextViewBindingAdapter.setText(this.tvPetitionStatus, petitionStatusDescription);
            TextViewBindingAdapter.setText(this.tvPetitionTitle, petitionTitle);
        }
    }

    // dirty flags: 0x1 petition, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows one DetailNotify model in a notification detail layout by copying its content, title,
 * published date and agency name into four text views. The constructor gets the layout's views
 * from an 8-slot array built by mapBindings and hands them to the base class. It then clears the
 * tags of the bound views and schedules a first bind. setModel and setVariable store the model,
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the instance lock and pushes the strings to the views. Nothing inside the model is
 * observed, so edits to a model already set only show after another setModel or invalidateAll.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;

public class FragmentDetailNotiBindingSw600dpImpl extends FragmentDetailNotiBinding {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are placed in slots 5 to 7 of the
        // bindings array by this map; slots 0 to 4 hold the root and the views whose tags mark
        // them as bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fr_detail_noti_img_avatar, 5);
        sViewsWithIds.put(R.id.fr_detail_notify_lil_tag, 6);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.lil_list_image, 7);
    }

    public FragmentDetailNotiBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 is one more than the highest slot used (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDetailNotiBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // can always return false; each cast picks the slot that matches the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (LinearLayout) bindings[7]
            );
        // mapBindings found these views by their tags; clearing them leaves the views with no
        // leftover tag once they are mapped.
        this.frDetailNotiScroll.setTag(null);
        this.frDetailNotiTvContent.setTag(null);
        this.frDetailNotiTvNameUser.setTag(null);
        this.frDetailNotiTvTime.setTag(null);
        this.frDetailNotiTvTitle.setTag(null);
        // Stores this binding on the root view so that the binding can be looked up from the root
        // later.
        setRootTag(root);
        // Without this call the views would keep their layout text until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "refresh everything" bit; because executeBindings tests against 0x3,
                // this bit alone rewrites all four views, with null strings when no model is set
                // yet.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, from setModel (0x1) or invalidateAll (0x2), means a bind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same property id that setModel passes to notifyPropertyChanged; any other id
        // returns false so the caller knows this binding does not hold that variable.
        if (8 == variableId) {
            setModel((vn.briveren.digo.citizens.model.news.DetailNotify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable vn.briveren.digo.citizens.model.news.DetailNotify Model) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change report can ever mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setModel that arrives during this
        // pass sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAgencyName = null;
        java.lang.String modelPublishedDate = null;
        java.lang.String modelContent = null;
        vn.briveren.digo.citizens.model.news.Agency modelAgency = null;
        java.lang.String modelTitle = null;
        vn.briveren.digo.citizens.model.news.DetailNotify model = mModel;

        // The mask 0x3 joins the model bit 0x1 and the invalidate bit 0x2; either one triggers a
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null, so the views get null text rather
                // than keeping stale values.
                if (model != null) {
                    // read model.content
                    modelContent = model.getContent();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.publishedDate
                    modelPublishedDate = model.getPublishedDate();
                    // read model.agency
                    modelAgency = model.getAgency();
                }


                // The agency is checked on its own, so a model without an agency still fills the
                // other three views and clears only the name view.
                if (modelAgency != null) {
                    // read model.agency.name
                    modelAgencyName = modelAgency.getName();
                }
        }
        // Uses the same mask as the reads above, so the views are written exactly when their
        // strings were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frDetailNotiTvContent, modelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frDetailNotiTvNameUser, modelAgencyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frDetailNotiTvTime, modelPublishedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frDetailNotiTvTitle, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

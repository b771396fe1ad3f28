/*
 * Binds the notification-detail layout, copying the content, title, published date and agency name
 * from a DetailNotify into four text views. Views are collected once in the constructor. setModel
 * and invalidateAll mark bits in mDirtyFlags and request a rebind, and executeBindings later takes
 * those bits under the instance lock and writes the text. The avatar, tag container and image list
 * are looked up but not filled here. Nothing refreshes when the model's own fields change unless
 * setModel or invalidateAll is called again.
 */
package vn.briveren.digo.citizens.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.news.Agency;
import vn.briveren.digo.citizens.model.news.DetailNotify;

public class FragmentDetailNotiBindingImpl extends FragmentDetailNotiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only three views are found by id, at slots 5 to 7; slots 0 to 4 are the scroll view and the
     * four text views, which the constructor takes from the array by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fr_detail_noti_img_avatar, 5);
        sViewsWithIds.put(R.id.fr_detail_notify_lil_tag, 6);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.lil_list_image, 7);
    }


    /**
     * Starts at -1, all bits set, so pending work is reported from creation; 0x1 marks a new model
     * and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetailNotiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 8 slots, indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentDetailNotiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[5]
                , (ScrollView) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (FlexboxLayout) bindings[6]
                , (LinearLayout) bindings[7]
        );
        // Clears the tags that were used to find these five views, now that they are held in
        // fields.
        this.frDetailNotiScroll.setTag(null);
        this.frDetailNotiTvContent.setTag(null);
        this.frDetailNotiTvNameUser.setTag(null);
        this.frDetailNotiTvTime.setTag(null);
        this.frDetailNotiTvTitle.setTag(null);
        // Registers this object on the root view so that looking up the binding from that view
        // returns it.
        setRootTag(root);
        // Queues a first pass, so the text views are written, or emptied for a null model, before
        // any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any earlier bits, which is harmless since
            // executeBindings handles 0x1 and 0x2 alike.
            mDirtyFlags = 2;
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
        // 8 is the model's variable id, the same one setModel notifies; any other id returns
        // false, and a non-DetailNotify value makes the cast throw.
        if (8 == variableId) {
            setModel((DetailNotify) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailNotify Model) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about id 8 before the view refresh is queued.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps a setModel that runs mid-pass from
        // being lost; its bit remains set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailNotify model = mModel;
        String modelContent = null;
        String modelAgencyName = null;
        Agency modelAgency = null;
        String modelTitle = null;
        java.lang.String modelPublishedDate = null;

        // After invalidateAll alone the mask is 0x2, and 0x2 & 0x3 = 2, so values are read even
        // when no new model was set.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves every string null; a model with a null agency still fills
                // content, title and date, and only the agency-name view gets null.
                if (model != null) {
                    // read model.content
                    modelContent = model.getContent();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.publishedDate
                    modelPublishedDate = model.getPublishedDate();
                    // read model.agency
                    modelAgency = model.getAgency();


                    // read model.agency.name
                    modelAgencyName = (modelAgency) != null ? modelAgency.getName() : null;
                }
        }
        // Same mask as the read, so the four views are written only when the values were just
        // fetched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.frDetailNotiTvContent, modelContent);
            // This view receives the agency's name, taken from the model's agency.
            TextViewBindingAdapter.setText(this.frDetailNotiTvNameUser, modelAgencyName);
            TextViewBindingAdapter.setText(this.frDetailNotiTvTime, modelPublishedDate);
            TextViewBindingAdapter.setText(this.frDetailNotiTvTitle, modelTitle);
        }
    }
}

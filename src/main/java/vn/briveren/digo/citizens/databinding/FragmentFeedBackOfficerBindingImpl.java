/*
 * Concrete binding for fragment_feed_back_officer. It locates the layout's views and fills the
 * base class's view fields, but pushes no data into them. It observes no fields, accepts the model
 * under variable id 8 and only stores it, and its executeBindings just clears the dirty flags.
 * hasPendingBindings is therefore true only between construction or invalidateAll and the next
 * pass.
 */
package vn.briveren.digo.citizens.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Detail;
import vn.briveren.digo.smartangiang.R;

public class FragmentFeedBackOfficerBindingImpl extends FragmentFeedBackOfficerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All 23 views are found by id and placed at the index given here. Index 0 is reserved for
        // the root LinearLayout, which mapBindings records through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tag_name, 1);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.fr_info_user_img_avatar_user, 2);
        sViewsWithIds.put(R.id.tv_officer_name, 3);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tv_officer_position, 4);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tv_officer_unit, 5);
        sViewsWithIds.put(R.id.tv_dotDG, 6);
        sViewsWithIds.put(R.id.tv_name_citizens, 7);
        sViewsWithIds.put(R.id.tv_id_citizens, 8);
        sViewsWithIds.put(R.id.tv_id_dossier, 9);
        sViewsWithIds.put(R.id.ln_one_answer, 10);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.ln_title_cauhoi, 11);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.tv_DGCB_title, 12);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.hscrv_feedback, 13);
        sViewsWithIds.put(R.id.radiobutton_group_feedback, 14);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.rbtn_khl, 15);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.rbtn_bt, 16);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.rbtn_hl, 17);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.rbtn_rhl, 18);
        sViewsWithIds.put(vn.briveren.digo.citizens.R.id.ln_more_question, 19);
        sViewsWithIds.put(R.id.tv_DGCB_title_more, 20);
        sViewsWithIds.put(R.id.fr_feedback, 21);
        sViewsWithIds.put(R.id.btn_boqua, 22);
        sViewsWithIds.put(R.id.btn_hoantat, 23);
    }
    /**
     * -1L marks the binding dirty until invalidateAll in the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentFeedBackOfficerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: index 0 for the root plus indices 1 to 23 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBackOfficerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observers are set up, which is why onFieldChange can
        // return false. Views are passed in the base constructor's parameter order, not by array
        // index; for example bindings[22] comes first, as btnBoqua.
        super(bindingComponent, root, 0
            , (Button) bindings[22]
            , (Button) bindings[23]
            , (FlexboxLayout) bindings[21]
            , (CircleImageView) bindings[2]
            , (HorizontalScrollView) bindings[13]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (RadioGroup) bindings[14]
            , (RadioButton) bindings[16]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[15]
            , (RadioButton) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was only needed to locate it, so it is reset to null here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass. That pass changes no view and only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used in this binding. setModel sets no bit of its own.
                mDirtyFlags = 0x2L;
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
        // 8 is the only accepted variable id. For any other id setVariable returns false, so the
        // caller knows the value was not taken.
        if (8 == variableId) {
            setModel((Detail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable Detail Model) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since
        // executeBindings reads no model value.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is no field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, and it makes hasPendingBindings
            // return false again.
            mDirtyFlags = 0;
        }
    }
}

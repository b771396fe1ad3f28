/*
 * Binds the news-detail layout by looking up its views once, tracking pending changes in a bit
 * mask, and copying the published date, reaction count and view count from a DetailNews into three
 * text views. setModel and invalidateAll mark bits and request a rebind. executeBindings then
 * takes and clears those bits under the instance lock and writes the text only if the model bit or
 * the invalidation bit was set. Because no observable fields are watched, changing the model's
 * values has no effect on screen until setModel or invalidateAll is called again.
 */
package vn.briveren.digo.citizens.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.news.DetailNews;

public class FragmentDetailNewsBindingSw600dpImpl extends FragmentDetailNewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views found by id: 5 to 14 here, while slots 0 to 4 are the root containers
     * and the three bound text views that the constructor takes by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fr_detail_news_relToolbar, 5);
        sViewsWithIds.put(R.id.fr_detail_news_btn_back_toolbarInitial, 6);
        sViewsWithIds.put(R.id.fr_detail_news_view_content, 7);
        sViewsWithIds.put(R.id.fr_detail_news_img_header, 8);
        sViewsWithIds.put(R.id.fr_detail_news_btn_like, 9);
        sViewsWithIds.put(R.id.fr_detail_news_btn_img_like, 10);
        sViewsWithIds.put(R.id.fr_detail_news_btn_tv_likes, 11);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.progressbar, 12);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.webView, 13);
        sViewsWithIds.put(vn.briveren.digo.smartangiang.R.id.fr_tv_no_data, 14);
    }

    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    /**
     * Holds pending-change bits: 0x1 for a new model, 0x2 for a full invalidation; the initial -1
     * has every bit set, so pending bindings are reported from the moment of creation.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetailNewsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 15 slots, covering indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentDetailNewsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[11]
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ScrollView) bindings[7]
                , (TextView) bindings[14]
                , (ProgressBar) bindings[12]
                , (WebView) bindings[13]
        );
        // Removes the tags that were used to locate the three text views and the two containers,
        // once they are held in fields.
        this.frDetailNewsTvDate.setTag(null);
        this.frDetailNewsTvLikes.setTag(null);
        this.frDetailNewsTvViews.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this object on the root view so that a later lookup from that view finds the
        // same binding.
        setRootTag(root);
        // Queues a first pass with the invalidation bit set, so the text views are filled, or
        // emptied for a null model, without waiting for setModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits instead of adding to them, which is fine because both bits
            // lead to the same work in executeBindings.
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
        // Matches the model's variable id 8, the same id setModel notifies with; a value that is
        // not a DetailNews makes the cast throw, and any other id returns false.
        if (8 == variableId) {
            setModel((DetailNews) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailNews Model) {
        // Only the flag update that follows is done under the lock; this field write is not.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 8 are told of the change before the refresh is scheduled.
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
        synchronized (this) {
            // Reading and resetting the mask together under the lock keeps a concurrent setModel
            // from being erased; its bit survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailNews model = mModel;
        String modelNewReactionCount = null;
        java.lang.String modelPublishedDate = null;
        String modelNewViewCount = null;

        // After invalidateAll alone, dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the model is read
        // even when no new model was set.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves all three strings null, which clears the three text views
                // below.
                if (model != null) {
                    // read model.newReactionCount
                    modelNewReactionCount = model.getNewReactionCount();
                    // read model.publishedDate
                    modelPublishedDate = model.getPublishedDate();
                    // read model.newViewCount
                    modelNewViewCount = model.getNewViewCount();
                }
        }
        // The same mask decides whether the text is written, so views are touched only when the
        // values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter leaves a view alone when the new text equals what it already shows.
            TextViewBindingAdapter.setText(this.frDetailNewsTvDate, modelPublishedDate);
            TextViewBindingAdapter.setText(this.frDetailNewsTvLikes, modelNewReactionCount);
            TextViewBindingAdapter.setText(this.frDetailNewsTvViews, modelNewViewCount);
        }
    }
}

/*
 * Binds the news-detail layout: it finds the layout's views once, keeps a bit mask of pending
 * changes, and copies three strings from a DetailNews into the date, likes and views text fields.
 * setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears the mask under the instance lock and writes the text only when a relevant bit
 * was set. No observable fields are tracked, so the text refreshes only when setModel or
 * invalidateAll runs again, not when the model's own values change.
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

public class FragmentDetailNewsBindingImpl extends FragmentDetailNewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slots 5 to 14 hold views found by id, and
     * slots 0 to 4 hold the two containers and three text views read directly in the constructor.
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
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation; starting at -1, with all bits
     * set, makes hasPendingBindings report true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetailNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the length of the bindings array, one slot for each index 0 through 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentDetailNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The three text views and the two containers carried tags used to find them; clearing the
        // tags after lookup leaves those views untagged.
        this.frDetailNewsTvDate.setTag(null);
        this.frDetailNewsTvLikes.setTag(null);
        this.frDetailNewsTvViews.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view back to this object, so that looking up the binding from that view
        // returns it.
        setRootTag(root);
        // Sets the invalidation bit so the first pass writes all three text fields even if
        // setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so earlier pending bits are replaced; executeBindings
            // treats 0x1 and 0x2 the same, so nothing is lost.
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
        // 8 is the variable id this class matches for its model, the same id setModel notifies;
        // any other id returns false so the caller knows it was not applied.
        if (8 == variableId) {
            setModel((DetailNews) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailNews Model) {
        // The field write happens outside the lock; only the flag update is synchronized.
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
        synchronized (this) {
            // Taking and clearing the mask in one locked step means a setModel that runs during
            // this pass sets its bit again for the next pass, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailNews model = mModel;
        String modelNewReactionCount = null;
        java.lang.String modelPublishedDate = null;
        String modelNewViewCount = null;

        // 0x3 covers both the model bit and the invalidation bit; after only setModel, dirtyFlags
        // is 0x1, and 0x1 & 0x3 = 1, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model all three strings stay null, and the text views are emptied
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
        // Uses the same mask as the read above, so the views are written only when the strings
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text and skips an
            // unchanged value.
            TextViewBindingAdapter.setText(this.frDetailNewsTvDate, modelPublishedDate);
            TextViewBindingAdapter.setText(this.frDetailNewsTvLikes, modelNewReactionCount);
            TextViewBindingAdapter.setText(this.frDetailNewsTvViews, modelNewViewCount);
        }
    }
}

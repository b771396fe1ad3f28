/*
 * Gives typed access to the news-detail layout: one final reference for each view the layout
 * exposes, plus the DetailNews whose values fill its text. Every static factory ends in the
 * ViewDataBinding helpers inflateInternal or bind with R.layout.fragment_detail_news, which build
 * and return the concrete subclass. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Callers change the shown data only through setModel,
 * which each subclass implements to record the change and queue a rebind. getModel reads back the
 * stored value.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.news.DetailNews;

/**
 * Abstract so that subclasses supply setModel and the binding pass, while the view fields and
 * factories here are shared by all of them.
 */
public abstract class FragmentDetailNewsBinding extends ViewDataBinding {
    @NonNull
    public final Button frDetailNewsBtnBackToolbarInitial;
    @NonNull
    public final ImageView frDetailNewsBtnImgLike;
    @NonNull
    public final RelativeLayout frDetailNewsBtnLike;
    @NonNull
    public final TextView frDetailNewsBtnTvLikes;
    @NonNull
    public final ImageView frDetailNewsImgHeader;
    @NonNull
    public final RelativeLayout frDetailNewsRelToolbar;
    @NonNull
    public final TextView frDetailNewsTvDate;
    @NonNull
    public final TextView frDetailNewsTvLikes;
    @NonNull
    public final TextView frDetailNewsTvViews;
    @NonNull
    public final ScrollView frDetailNewsViewContent;
    @NonNull
    public final TextView frTvNoData;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final WebView webView;
    /**
     * The current model, which stays null until setModel is called and again after setModel(null);
     * subclasses write it in setModel and read it during each binding pass.
     */
    @Bindable
    protected DetailNews mModel;

    /**
     * This constructor runs only as part of building a subclass, with the views already looked up;
     * each reference is stored exactly as passed, and _localFieldCount goes to the base class.
     */
    protected FragmentDetailNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        Button frDetailNewsBtnBackToolbarInitial, ImageView frDetailNewsBtnImgLike, RelativeLayout frDetailNewsBtnLike,
                                        TextView frDetailNewsBtnTvLikes, ImageView frDetailNewsImgHeader, RelativeLayout frDetailNewsRelToolbar,
                                        TextView frDetailNewsTvDate, TextView frDetailNewsTvLikes, TextView frDetailNewsTvViews,
                                        ScrollView frDetailNewsViewContent, TextView frTvNoData, ProgressBar progressbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frDetailNewsBtnBackToolbarInitial = frDetailNewsBtnBackToolbarInitial;
        this.frDetailNewsBtnImgLike = frDetailNewsBtnImgLike;
        this.frDetailNewsBtnLike = frDetailNewsBtnLike;
        this.frDetailNewsBtnTvLikes = frDetailNewsBtnTvLikes;
        this.frDetailNewsImgHeader = frDetailNewsImgHeader;
        this.frDetailNewsRelToolbar = frDetailNewsRelToolbar;
        this.frDetailNewsTvDate = frDetailNewsTvDate;
        this.frDetailNewsTvLikes = frDetailNewsTvLikes;
        this.frDetailNewsTvViews = frDetailNewsTvViews;
        this.frDetailNewsViewContent = frDetailNewsViewContent;
        this.frTvNoData = frTvNoData;
        this.progressbar = progressbar;
        this.webView = webView;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated view is added to root
     * straight away or returned unattached.
     */
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and wraps it in the binding built for that resource;
        // the cast fails if the resource is bound to a different binding type.
        return (FragmentDetailNewsBinding) inflateInternal(inflater, R.layout.fragment_detail_news, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned view tree is detached and gets no layout parameters
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDetailNewsBinding) inflateInternal(inflater, R.layout.fragment_detail_news, null, false, component);
    }

    /**
     * For a view tree that already exists; the view must be the root of a fragment_detail_news
     * layout for the cast in the overload below to hold.
     */
    public static FragmentDetailNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailNewsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDetailNewsBinding) bind(component, view, R.layout.fragment_detail_news);
    }

    /**
     * The implementations store the model and queue a refresh; passing null empties the date,
     * likes and views text on the next pass.
     */
    public abstract void setModel(@Nullable DetailNews model);

    @Nullable
    public DetailNews getModel() {
        return mModel;
    }
}

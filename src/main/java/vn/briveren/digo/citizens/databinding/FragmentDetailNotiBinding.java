/*
 * Gives typed access to the notification-detail layout: final references to its avatar, scroll
 * container, four text views, tag container and image list, plus the DetailNotify that supplies
 * the text. Each static inflate and bind overload reaches inflateInternal or bind with
 * R.layout.fragment_detail_noti. When no component is given, the overloads default to
 * DataBindingUtil.getDefaultComponent(). Shown data changes only through the abstract setModel and
 * is read back with getModel.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.news.DetailNotify;

/**
 * Abstract so that a subclass provides setModel and the copying of model values into views.
 */
public abstract class FragmentDetailNotiBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView frDetailNotiImgAvatar;
    @NonNull
    public final ScrollView frDetailNotiScroll;
    @NonNull
    public final TextView frDetailNotiTvContent;
    @NonNull
    public final TextView frDetailNotiTvNameUser;
    @NonNull
    public final TextView frDetailNotiTvTime;
    @NonNull
    public final TextView frDetailNotiTvTitle;
    @NonNull
    public final FlexboxLayout frDetailNotifyLilTag;
    @NonNull
    public final LinearLayout lilListImage;
    /**
     * Null until the subclass's setModel stores a value, and again after setModel(null).
     */
    @Bindable
    protected DetailNotify mModel;

    /**
     * Runs only while a subclass is being built; each view reference is kept as passed, and
     * _localFieldCount is handed to the base class.
     */
    protected FragmentDetailNotiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CircleImageView frDetailNotiImgAvatar, ScrollView frDetailNotiScroll, TextView frDetailNotiTvContent,
                                        TextView frDetailNotiTvNameUser, TextView frDetailNotiTvTime, TextView frDetailNotiTvTitle,
                                        FlexboxLayout frDetailNotifyLilTag, LinearLayout lilListImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frDetailNotiImgAvatar = frDetailNotiImgAvatar;
        this.frDetailNotiScroll = frDetailNotiScroll;
        this.frDetailNotiTvContent = frDetailNotiTvContent;
        this.frDetailNotiTvNameUser = frDetailNotiTvNameUser;
        this.frDetailNotiTvTime = frDetailNotiTvTime;
        this.frDetailNotiTvTitle = frDetailNotiTvTitle;
        this.frDetailNotifyLilTag = frDetailNotifyLilTag;
        this.lilListImage = lilListImage;
    }

    /**
     * Uses the default component; when attachToRoot is true the inflated view is added to root at
     * once.
     */
    public static FragmentDetailNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout resource is bound to a subclass of this type, which
        // is the type inflateInternal builds for it.
        return (FragmentDetailNotiBinding) inflateInternal(inflater, R.layout.fragment_detail_noti, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailNotiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, giving a detached view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDetailNotiBinding) inflateInternal(inflater, R.layout.fragment_detail_noti, null, false, component);
    }

    /**
     * For a view tree inflated elsewhere; it must come from fragment_detail_noti for the cast
     * below to succeed.
     */
    public static FragmentDetailNotiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailNotiBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDetailNotiBinding) bind(component, view, R.layout.fragment_detail_noti);
    }

    /**
     * The implementation stores the model and queues a rebind; null leaves the title, name, time
     * and content views empty after that pass.
     */
    public abstract void setModel(@Nullable DetailNotify model);

    @Nullable
    public DetailNotify getModel() {
        return mModel;
    }
}

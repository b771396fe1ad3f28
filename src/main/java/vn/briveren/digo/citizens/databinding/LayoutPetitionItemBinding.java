/*
 * Exposes the thumbnail and four text views of a petition row as typed fields, along with the
 * PetitionList currently shown. Each static inflate overload ends in inflateInternal with
 * layout_petition_item. bind attaches to a view already inflated from that layout. The object
 * returned is the concrete subclass the data binding runtime picks for the layout. Setting the
 * petition goes through the abstract setPetition, so the subclass decides how and when the views
 * are refreshed.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.petition.PetitionList;

/**
 * Holds the views of one layout_petition_item row and the PetitionList it shows.
 */
public abstract class LayoutPetitionItemBinding extends ViewDataBinding {
    /**
     * The view fields are final and are set once by the constructor from the views the subclass
     * finds, so they stay the same objects for the life of the binding.
     */
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final TextView tvPetitionCreatedAt;
    @NonNull
    public final TextView tvPetitionDescription;
    @NonNull
    public final TextView tvPetitionStatus;
    @NonNull
    public final TextView tvPetitionTitle;
    @Bindable
    protected PetitionList mPetition;

    protected LayoutPetitionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivThumbnail, TextView tvPetitionCreatedAt, TextView tvPetitionDescription,
                                        TextView tvPetitionStatus, TextView tvPetitionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumbnail = ivThumbnail;
        this.tvPetitionCreatedAt = tvPetitionCreatedAt;
        this.tvPetitionDescription = tvPetitionDescription;
        this.tvPetitionStatus = tvPetitionStatus;
        this.tvPetitionTitle = tvPetitionTitle;
    }

    public abstract void setPetition(@Nullable PetitionList petition);

    @Nullable
    public PetitionList getPetition() {
        return mPetition;
    }

    @NonNull
    public static LayoutPetitionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil before calling the four-argument form,
        // which is marked deprecated for direct use.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPetitionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPetitionItemBinding>inflateInternal(inflater, R.layout.layout_petition_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPetitionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPetitionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the row is returned detached and without parent layout
        // params.
        return ViewDataBinding.<LayoutPetitionItemBinding>inflateInternal(inflater, R.layout.layout_petition_item, null, false, component);
    }

    public static LayoutPetitionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPetitionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the runtime build the binding class that matches a view already
        // inflated from layout_petition_item.
        return (LayoutPetitionItemBinding) bind(component, view, R.layout.layout_petition_item);
    }
}

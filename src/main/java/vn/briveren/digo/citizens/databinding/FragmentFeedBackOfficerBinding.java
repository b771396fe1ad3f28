/*
 * Abstract binding for the fragment_feed_back_officer layout. It holds a public final reference to
 * each view in that layout and an optional Detail model, and offers static factories that inflate
 * the layout or wrap an existing view. Every factory ends in ViewDataBinding.inflateInternal or
 * bind, which build the concrete binding for the layout id and hand it the located views through
 * the protected constructor. The model is read through getModel, and what setModel does is left to
 * the subclass.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Detail;

public abstract class FragmentFeedBackOfficerBinding extends ViewDataBinding {

    @Bindable
    protected Detail mModel;

    /**
     * Views arrive in this parameter order and are stored as given. _localFieldCount tells the
     * base class how many observable fields the subclass tracks.
     */
    protected FragmentFeedBackOfficerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnBoqua, Button btnHoantat, FlexboxLayout frFeedback,
        CircleImageView frInfoUserImgAvatarUser, HorizontalScrollView hscrvFeedback,
        LinearLayout lnMoreQuestion, LinearLayout lnOneAnswer, LinearLayout lnTitleCauhoi,
        RadioGroup radiobuttonGroupFeedback, RadioButton rbtnBt, RadioButton rbtnHl,
        RadioButton rbtnKhl, RadioButton rbtnRhl, TextView tvDGCBTitle, TextView tvDGCBTitleMore,
        TextView tvDotDG, TextView tvIdCitizens, TextView tvIdDossier, TextView tvNameCitizens,
        TextView tvOfficerName, TextView tvOfficerPosition, TextView tvOfficerUnit,
        TextView tvTagName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBoqua = btnBoqua;
        this.btnHoantat = btnHoantat;
        this.frFeedback = frFeedback;
        this.frInfoUserImgAvatarUser = frInfoUserImgAvatarUser;
        this.hscrvFeedback = hscrvFeedback;
        this.lnMoreQuestion = lnMoreQuestion;
        this.lnOneAnswer = lnOneAnswer;
        this.lnTitleCauhoi = lnTitleCauhoi;
        this.radiobuttonGroupFeedback = radiobuttonGroupFeedback;
        this.rbtnBt = rbtnBt;
        this.rbtnHl = rbtnHl;
        this.rbtnKhl = rbtnKhl;
        this.rbtnRhl = rbtnRhl;
        this.tvDGCBTitle = tvDGCBTitle;
        this.tvDGCBTitleMore = tvDGCBTitleMore;
        this.tvDotDG = tvDotDG;
        this.tvIdCitizens = tvIdCitizens;
        this.tvIdDossier = tvIdDossier;
        this.tvNameCitizens = tvNameCitizens;
        this.tvOfficerName = tvOfficerName;
        this.tvOfficerPosition = tvOfficerPosition;
        this.tvOfficerUnit = tvOfficerUnit;
        this.tvTagName = tvTagName;
    }
    /**
     * Each view field is final and set once in the constructor, so the same view object is
     * returned for the binding's whole lifetime.
     */
    public final Button btnBoqua;
    public final Button btnHoantat;
    public final FlexboxLayout frFeedback;
    public final CircleImageView frInfoUserImgAvatarUser;
    public final HorizontalScrollView hscrvFeedback;
    public final LinearLayout lnMoreQuestion;
    public final LinearLayout lnOneAnswer;
    public final LinearLayout lnTitleCauhoi;
    public final RadioGroup radiobuttonGroupFeedback;
    public final RadioButton rbtnBt;
    public final RadioButton rbtnHl;
    public final RadioButton rbtnKhl;
    public final RadioButton rbtnRhl;
    public final TextView tvDGCBTitle;
    public final TextView tvDGCBTitleMore;
    public final TextView tvDotDG;
    public final TextView tvIdCitizens;
    public final TextView tvIdDossier;
    public final TextView tvNameCitizens;
    public final TextView tvOfficerName;
    public final TextView tvOfficerPosition;
    public final TextView tvOfficerUnit;
    public final TextView tvTagName;
    public abstract void setModel(@Nullable Detail model);
    @Nullable
    public Detail getModel() {
        return mModel;
    }

/**
 * Uses the default DataBindingComponent. The new view tree is not attached to any parent, so the
 * caller must add getRoot() itself.
 */
@NonNull
    public static FragmentFeedBackOfficerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
/**
 * component is typed as Object and passed straight through as the binding component.
 */
@NonNull
@Deprecated
    public static FragmentFeedBackOfficerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeedBackOfficerBinding>inflateInternal(inflater, R.layout.fragment_feed_back_officer, null, false, component);
    }
/**
 * With attachToRoot true the inflated layout is added to root. With false, root only supplies
 * layout parameters.
 */
@NonNull
    public static FragmentFeedBackOfficerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
@NonNull
@Deprecated
    public static FragmentFeedBackOfficerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeedBackOfficerBinding>inflateInternal(inflater, R.layout.fragment_feed_back_officer, root, attachToRoot, component);
    }
    /**
     * Wraps a view already inflated from fragment_feed_back_officer, using the default component.
     */
    public static FragmentFeedBackOfficerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFeedBackOfficerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding to build, and the result is cast to this type.
        return (FragmentFeedBackOfficerBinding)bind(component, view, R.layout.fragment_feed_back_officer);
    }
}

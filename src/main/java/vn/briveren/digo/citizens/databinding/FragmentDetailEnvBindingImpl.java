/*
 * Maps the inflated fragment_detail_env tree into ten slots, hands nine to the base constructor
 * and keeps the root LinearLayout for itself. setModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind; executeBindings later reads and clears those bits under the lock, then
 * copies five DetailStation strings into their TextViews. No model field is observed, so the
 * screen refreshes only after a new setModel or invalidateAll.
 */
package vn.briveren.digo.citizens.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.environment.DetailStation;

/**
 * Binds fragment_detail_env: sync date, temperature, weather status, rain and humidity of a DetailStation.
 */
public class FragmentDetailEnvBindingImpl extends FragmentDetailEnvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 5 (root and the five bound texts) are found by tag, 6 to 9 by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 9 follow the six tagged slots; mapBindings places the view carrying each of
        // these ids into its numbered slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fr_detail_env_rootView, 6);
        sViewsWithIds.put(R.id.fr_detail_env_tv_title, 7);
        sViewsWithIds.put(R.id.fr_detail_env_tv_address, 8);
        sViewsWithIds.put(R.id.tbDetail, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDetailEnvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots in all: six found by tag plus four found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentDetailEnvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ScrollView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TableLayout) bindings[9]
        );
        // Removes the tags used to find these views, freeing each view's tag for other code.
        this.frDetailEnvTvDate.setTag(null);
        this.frDetailEnvTvHumidity.setTag(null);
        this.frDetailEnvTvRain.setTag(null);
        this.frDetailEnvTvStatus.setTag(null);
        this.frDetailEnvTvTemp.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view returns this object.
        setRootTag(root);
        // Requests a full rebind so the first pass runs even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the full-rebind bit already covers a pending model
            // bit.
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
        // 8 is the model variable.
        if (8 == variableId) {
            // A value that is not a DetailStation throws ClassCastException here.
            setModel((DetailStation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailStation Model) {
        this.mModel = Model;
        // Locked because executeBindings reads and clears the flags under the same monitor.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 8 changed; the views themselves update
        // later, in executeBindings.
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
        // Reading and zeroing together means a setModel arriving during this pass raises a fresh
        // bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailStation model = mModel;
        String modelNewDate = null;
        String modelTemp = null;
        String modelStatusWeather = null;
        String modelMeasureRain = null;
        String modelHumidity = null;

        // 0x3 matches either the model bit or the full-rebind bit; the constructor's invalidateAll
        // leaves 0x2, so the first pass enters.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model clears the five texts.
            if (model != null) {
                // read model.newDate
                modelNewDate = model.getNewDate();
                // read model.temp
                modelTemp = model.getTemp();
                // read model.statusWeather
                modelStatusWeather = model.getStatusWeather();
                // read model.measureRain
                modelMeasureRain = model.getMeasureRain();
                // read model.humidity
                modelHumidity = model.getHumidity();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, avoiding a
            // needless relayout.
            TextViewBindingAdapter.setText(this.frDetailEnvTvDate, modelNewDate);
            TextViewBindingAdapter.setText(this.frDetailEnvTvHumidity, modelHumidity);
            TextViewBindingAdapter.setText(this.frDetailEnvTvRain, modelMeasureRain);
            TextViewBindingAdapter.setText(this.frDetailEnvTvStatus, modelStatusWeather);
            TextViewBindingAdapter.setText(this.frDetailEnvTvTemp, modelTemp);
        }
    }

    // dirty flags: 0x1 model, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}

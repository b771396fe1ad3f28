/*
 * Gives callers typed access to the logo and name views of a supplier row, and to the Supplier
 * shown in it. Every inflate overload ends in inflateInternal with the item_list_supplier layout.
 * The bind overloads attach to a view already inflated from that layout. The object returned is
 * the concrete subclass the data binding runtime builds for that layout. Assigning a supplier goes
 * through the abstract setSupplier, which the subclass implements to schedule the refresh of the
 * views.
 */
package vn.briveren.digo.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.model.electricitywater.Supplier;

/**
 * Holds the views of one item_list_supplier row (logo and name) and the Supplier it shows.
 */
public abstract class ItemListSupplierBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageSupplier;
    @NonNull
    public final AppCompatTextView textSupplierName;
    /**
     * getSupplier reads this field and only the subclass setter writes it. It holds the last
     * supplier set, or null before any has been set.
     */
    @Bindable
    protected Supplier mSupplier;

    protected ItemListSupplierBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView imageSupplier, AppCompatTextView textSupplierName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSupplier = imageSupplier;
        this.textSupplierName = textSupplierName;
    }

    public abstract void setSupplier(@Nullable Supplier supplier);

    @Nullable
    public Supplier getSupplier() {
        return mSupplier;
    }

    @NonNull
    public static ItemListSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. When attachToRoot is false, the parent only
        // supplies layout params to the new row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListSupplierBinding>inflateInternal(inflater, R.layout.item_list_supplier, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListSupplierBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the row comes back detached and without parent layout params, and
        // the caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListSupplierBinding>inflateInternal(inflater, R.layout.item_list_supplier, null, false, component);
    }

    public static ItemListSupplierBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListSupplierBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding class to build for the view passed in.
        return (ItemListSupplierBinding) bind(component, view, R.layout.item_list_supplier);
    }
}

package vn.briveren.digo.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same views and bindings as FragmentCalendarBindingImpl.
 */
public class FragmentCalendarBindingSw600dpImpl extends FragmentCalendarBindingImpl {
    public FragmentCalendarBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

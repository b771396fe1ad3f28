/*
 * Base class for the dialog builders. The constructor inflates the subclass's getLayout into a
 * view and wraps it in an AppCompat AlertDialog with a transparent, title-less window. It then
 * looks up the optional title and content views. Subclasses find their own views with findView,
 * configure them through chained setters that return the subclass type T, and call show and hide.
 * getLayout runs inside this constructor, before any subclass field is initialised, so it must
 * return a constant and use no subclass state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import org.apache.commons.lang3.text.WordUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

abstract public class UIV3DialogBuilder<T extends UIV3DialogBuilder> {
    private Dialog dialog;
    private View dialogView;
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private Context context;

    public UIV3DialogBuilder(Context context) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        this.createDialog(alertDialog);
        // The context is stored only after createDialog, so getContext returns null while the
        // dialog is being built.
        this.setContext(context);
    }

    public void createDialog(AlertDialog.Builder alertBuilder) {

        this.dialogView = LayoutInflater.from(alertBuilder.getContext()).inflate(this.getLayout(), null);

        this.dialog = alertBuilder
                .setView(this.dialogView)
                .create();

        if (null != this.dialog.getWindow()) {
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Either view may be missing from a subclass layout; findView then returns null, and
        // setTitle and setContent skip it.
        this.textTittle = findView(R.id.text_tittle);
        this.textContent = findView(R.id.text_content);
    }

    abstract protected int getLayout();

    protected  <ViewClass extends View> ViewClass findView(int id) {
        return this.dialogView.findViewById(id);
    }

    public Dialog hide() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Log.d("[AwSDialog : dismiss]", " Erro ao remover diálogo (%s)");
        }

        this.dialog.dismiss();

        return this.dialog;
    }

    public T setCancelable(boolean flag) {
        this.dialog.setCancelable(flag);

        // The unchecked cast to T lets chained calls keep the subclass type.
        return (T) this;
    }

    public T setContent(Spannable spannableString) {
        if (null != this.textContent) {
            this.textContent.setText(spannableString);
        }
        return (T) this;
    }

    public T setContent(CharSequence content) {
        if (null != this.textContent) {
            this.textContent.setText(content);
        }
        return (T) this;
    }
    public Context getContext() {
        return this.context;
    }
    public void setContext(Context context) {
        this.context = context;
    }

    public T setTitle(@StringRes int title) {
        return this.setTitle(this.getContext().getString(title));
    }

    public T setTitle(CharSequence title) {
        if (null != this.textTittle) {
            // title must not be null, since toString is called on it; capitalize turns "pay now"
            // into "Pay Now".
            this.textTittle.setText(WordUtils.capitalize(title.toString()));
        }

        return (T) this;
    }

    public Dialog show() {
        try {
            Activity activity = null;

            if (this.context instanceof Activity) {
                activity = (Activity) this.context;

                // A finishing Activity is left alone and the dialog is returned unshown. Any
                // exception from show is logged and swallowed, so callers always get the dialog
                // back.
                if (activity.isFinishing()) {
                    return this.dialog;
                }
            }
            this.dialog.show();
        } catch (Exception e) {
            Log.e("[AwSDialog:showAlert]", "Erro ao exibir alert");
        }
        return this.dialog;
    }
}

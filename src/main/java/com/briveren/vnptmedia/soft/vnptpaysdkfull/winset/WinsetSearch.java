/*
 * A SearchView that both constructors make start expanded, so the query field shows without
 * tapping an icon. It also gives access to the platform's inner text field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;

/**
 * Search box of the list screens, always expanded.
 */
public class WinsetSearch extends SearchView {

    public WinsetSearch(Context context) {
        super(context);
        setIconifiedByDefault(false);
    }

    public WinsetSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconifiedByDefault(false);
    }

    /**
     * The search box's own text field.
     */
    public AutoCompleteTextView getTextView() {
        // Looks up the platform's search text id by name at run time, because it is not a public
        // constant.
        int id = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        return (AutoCompleteTextView) findViewById(id);
    }

    public void setHintText(String hint) {
        setQueryHint(hint);
    }
}

/*
 * Builds a show-time row under a cinema: the hour and minute of one session and a label for its
 * screen format and whether it is dubbed. createNodeView reads the session time, version id and
 * dub flag from the wrapped SessionResult. IconTreeItem is Serializable and exposes that
 * SessionResult through a getter and setter as well as its public field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class SecondLevelTreeHolder extends TreeNode.BaseNodeViewHolder<SecondLevelTreeHolder.IconTreeItem> {
    private Context mContext;
    public SecondLevelTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.second_child_level_layout, null, false);

        CustomTextView time = view.findViewById(R.id.time);
        CustomTextView dub = view.findViewById(R.id.dub);
        // The limit of -1 keeps trailing empty pieces, so the length checks below count every
        // space- or colon-separated part.
        String[] parts = value.sessionResult.getSessionTime().split(" ", -1);
        // The text is set only when the value has exactly one space and a time part of exactly
        // three colon-separated pieces. For example, a date, a space and 19:30:00 shows 19:30. Any
        // other shape leaves the time view as the layout defines it.
        if (parts != null && parts.length == 2) {
            parts = parts[1].split(":",-1);
            if (parts != null && parts.length == 3) {

                time.setText(parts[0] + ":" + parts[1]);
            }
        }
        // The format name comes from Constants.FILM_SCREEN_FORMAT, looked up by the session's
        // version id. It is followed by Thuyết minh when isIsDub is true and Phụ đề otherwise.
        dub.setText(Constants.FILM_SCREEN_FORMAT.get(value.sessionResult.getVersionId()) + " - " +(value.sessionResult.isIsDub()?"Thuyết minh":"Phụ đề"));
        return view;
    }

    /**
     * The Icon tree item.
     */
    public static class IconTreeItem implements Serializable {

        /**
         * The Session result.
         */
        public SessionResult sessionResult;

        /**
         * Instantiates a new Icon tree item.
         *
         * @param sessionResult the session result
         */
        public IconTreeItem(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }

        /**
         * Gets session result.
         *
         * @return the session result
         */
        public SessionResult getSessionResult() {
            return sessionResult;
        }

        /**
         * Sets session result.
         *
         * @param sessionResult the session result
         */
        public void setSessionResult(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }
    }
}

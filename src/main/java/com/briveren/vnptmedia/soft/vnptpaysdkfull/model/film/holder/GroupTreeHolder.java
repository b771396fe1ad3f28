/*
 * Builds the header row of a tree group: an icon loaded with Glide, a name, and an arrow whose
 * rotation shows the group's state. createNodeView inflates the row and keeps its views in fields.
 * toggle later reuses the arrow field, so createNodeView must run on the same holder before
 * toggle.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.unnamed.b.atv.model.TreeNode;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class GroupTreeHolder extends TreeNode.BaseNodeViewHolder<GroupTreeHolder.IconTreeItem> {

    private ImageView arrow;
    private ImageView logo;
    private CustomTextView tvValue;
    private Context mContext;

    public GroupTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);

        arrow = view.findViewById(R.id.arrow);
        logo = view.findViewById(R.id.logo);
        tvValue = view.findViewById(R.id.name);
        tvValue.setText(value.name);

        // Glide loads value.icon asynchronously into the logo view, so the image can appear after
        // the row is already shown.
        Glide.with(mContext).load(value.icon).centerCrop().fitCenter().into(logo);

        return view;
    }

    /**
     * Both branches set the same down-arrow drawable and differ only in rotation.
     */
    @Override
    public void toggle(boolean active) {
        if (active) {
            this.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            // Rotating the down arrow 180 degrees makes it point up in the active state; a
            // rotation of 0 turns it back.
            arrow.setRotation(180);
        } else {
            this.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            arrow.setRotation(0);
        }
    }

    /**
     * The Icon tree item.
     */
    public static class IconTreeItem {

        /**
         * The Icon.
         */
        public String icon;
        /**
         * The Name.
         */
        public String name;

        /**
         * Instantiates a new Icon tree item.
         *
         * @param icon the icon
         * @param name the name
         */
        public IconTreeItem(String icon, String name) {
            this.icon = icon;
            this.name = name;
        }

    }
}

/*
 * Lists gift cards in a bottom sheet, each row with a checkbox image, the card name and its value.
 * Selection lives on the GiftCard objects themselves. A tap flips that card's selected flag,
 * redraws its row and then tells the ItemListener, and binding reads the flag back to draw the
 * checkbox. The value text shows a percent when the card has one, otherwise a voucher amount,
 * otherwise the card's own amount.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class GiftCardListviewBottomSheetAdapter extends RecyclerView.Adapter<GiftCardListviewBottomSheetAdapter.ViewHolder> {
    private List<GiftCard> mList;

    private Context mContext;
    /**
     * Starts at 0 and is overwritten on bind and on tap with the index of a selected or tapped
     * card.
     */
    private int mSelectedPosition = 0;
    private ItemListener mListener;
    private DecimalFormat nft = new DecimalFormat("###,###");

    public GiftCardListviewBottomSheetAdapter(
            Context mContext
            , List<GiftCard> list
            , ItemListener itemListener) {
        mList = list;
        this.mContext = mContext;
        this.mListener = itemListener;
    }

    @Override
    public GiftCardListviewBottomSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_bottom_sheet_gift_card, parent, false);
        return new GiftCardListviewBottomSheetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftCardListviewBottomSheetAdapter.ViewHolder holder, int position) {
        // Records the position of a selected card as rows bind; with several selected cards, the
        // last one bound wins.
        if(mList.get(position).isSelected()) {
            mSelectedPosition = position;
        }
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn until a list is given.
        return mList == null ? 0 : mList.size();
    }

    public interface ItemListener {
        void onItemClick(GiftCard item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public GiftCard item;
        public ImageView select;
        public TextView textView1;
        public TextView textView2;
        public ViewHolder(View itemView) {
            super(itemView);

            // The whole row is the tap target, handled by onClick below.
            itemView.setOnClickListener(this);
            select = itemView.findViewById(R.id.select);
            textView1 = itemView.findViewById(R.id.textView1);
            textView2 = itemView.findViewById(R.id.textView2);
        }

        @Override
        public void onClick(View view) {
            // indexOf compares with equals and returns the first match, so two equal cards both
            // map to the first one's position.
            mSelectedPosition = mList.indexOf(item);
            // Toggles only the tapped card; other cards keep their flags, so more than one card
            // can be selected at once.
            item.setSelected(!item.isSelected());
            select.setBackground(item.isSelected() ? mContext.getResources().getDrawable(R.drawable.checkbox_on_background) : mContext.getResources().getDrawable(R.drawable.checkbox_off_background));
            // Rebinding the row redraws it from the card's new flag, and the listener is told only
            // after the flag has changed.
            notifyItemChanged(mSelectedPosition);
            if(mListener != null) mListener.onItemClick(item);

        }

        public void setData(GiftCard item) {
            this.item = item;
            // The checkbox is redrawn from the flag on every bind because holders are recycled
            // between cards.
            select.setBackground(item.isSelected() ? mContext.getResources().getDrawable(R.drawable.checkbox_on_background) : mContext.getResources().getDrawable(R.drawable.checkbox_off_background));
            textView1.setText(item.getName());
            String value = "";
            try{
                // A positive percent wins over any amount and is shown as the stored value times
                // 100, followed by %.
                if(item.getValuePercent() > 0) {
                    value = (item.getValuePercent() * 100 + "%");
                } else {
                    long valueN = -1;
                    //try parse the voucher value
                    try{
                        // An empty or unparseable voucher string leaves valueN at -1, and the
                        // parse error is swallowed.
                        if(!TextUtils.isEmpty(item.getVoucherValue())) valueN = Long.valueOf(item.getVoucherValue());
                    } catch (Exception e) {}

                    // A zero, negative or missing voucher amount falls back to the card's value. A
                    // voucher of "20000" shows 20,000đ, while a voucher of "" on a card worth
                    // 50000 shows 50,000đ (English-locale grouping).
                    if(valueN <= 0) {
                        //no usable voucher value, use the card's own value
                        valueN = item.getValue();
                    }
                    value = (nft.format(valueN) + "đ");
                }
            }catch (Exception e){
                 // Any other failure while building the text leaves the value line empty instead
                 // of stopping the bind.
                 value = "";
            }

            textView2.setText(value);
        }


    }

}

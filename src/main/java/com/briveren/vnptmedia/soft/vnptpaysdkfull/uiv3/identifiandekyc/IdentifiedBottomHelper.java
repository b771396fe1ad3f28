/*
 * Builds three bottom-sheet dialogs for the identity-upgrade flow. Each builder inflates a layout,
 * wires a close icon and its option rows, and shows the sheet at once, passing the user's choice
 * out through a small callback interface. The upgrade dialog adapts its header and benefit section
 * to the requested level. The method dialog keeps a two-way selection that gates its continue
 * button. The document-type dialog maps three rows to three callbacks. Every option handler
 * dismisses the sheet before calling back, and each call creates a fresh dialog, so no state
 * carries over between calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class IdentifiedBottomHelper {
    /**
     * One method per row of the upgrade dialog: llBank calls bankClick, llID calls idClick and
     * llNear calls findNear.
     */
    public interface ChoseIdenListenner {
        void bankClick();

        void idClick();

        void findNear();

    }

    /**
     * levelIdentified picks the content: 2 shows llTwo and hides llThree, and 3 does the reverse
     * and adds the highlighted note. Any other value leaves the image, both sections and the title
     * as the layout inflates them. listener may be null, in which case the rows only dismiss the
     * sheet.
     */
    public static void showIdenDialog(Context context, ChoseIdenListenner listener,
                                      int levelIdentified) {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View contentView = View.inflate(context, R.layout.view_uiv3_bottom_iden_upgrade, null);
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ImageView imageView = contentView.findViewById(R.id.ivIden);
        View llTwo = contentView.findViewById(R.id.llTwo);
        View llThree = contentView.findViewById(R.id.llThree);
        UIV3TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        if (levelIdentified == 2) {
            imageView.setImageResource(R.drawable.ic_iden_level_2_checked);
            llTwo.setVisibility(View.VISIBLE);
            llThree.setVisibility(View.GONE);
            tvTitle.setText("Lợi ích khi định danh lên cấp 2");
        } else if (levelIdentified == 3) {
            imageView.setImageResource(R.drawable.ic_iden_level_3_checked);
            llTwo.setVisibility(View.GONE);
            llThree.setVisibility(View.VISIBLE);
            tvTitle.setText("Lợi ích khi định danh lên cấp 3");
            UIV3TextView tvLevel3 = contentView.findViewById(R.id.tvLevel3);
            String note = "Để định danh lên cấp 3, bạn vui lòng đến Quầy ngân hàng được ExamplePay ủy quyền. Vui lòng gọi đến số hotline 18000000 (nhánh 6) để biết thêm chi tiết.";
            String title = "Quầy ngân hàng";
            // The span runs from indexOf(title) to that index plus title.length(), so only the
            // phrase is coloured. If the note is edited so that title no longer occurs, indexOf
            // returns -1 and setSpan rejects the range.
            Spannable spannable = new Spannable.Factory().newSpannable(note);

            // Highlight the bank counter text in the main color
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_pvi_main)), note.indexOf(title), note.indexOf(title) + title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvLevel3.setText(spannable);
            TextView tvLevel3Note = contentView.findViewById(R.id.tvLevel3Note);
            tvLevel3Note.setText("Hỗ trợ đầy đủ tất cả tính năng");
        }
        contentView.findViewById(R.id.llBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a callback that opens another dialog or
                // screen does so with this sheet already closing.
                bottomDialog.dismiss();
                if (listener != null) {
                    listener.bankClick();
                }
            }
        });
        contentView.findViewById(R.id.llID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (listener != null) {
                    listener.idClick();
                }
            }
        });
        contentView.findViewById(R.id.llNear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (listener != null) {
                    listener.findNear();
                }
            }
        });
        // Content is attached only after all listeners are wired, and show comes last.
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * Unlike the other builders, this one calls the listener with no null check. listener
     * must not be null.
     */
    public static void showSelectMethodDialog(Context context, ChoseMethodListenner listener) {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View contentView = View.inflate(context, R.layout.uiv3_bottom_chose_indentifi_method_dialog, null);
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        UIV3IndentifierMethodIcon normal = contentView.findViewById(R.id.indentifier_normal_card);
        UIV3IndentifierMethodIcon passport = contentView.findViewById(R.id.indentifier_passport);
        UIV3Button buttonContinue = contentView.findViewById(R.id.button_continue);
        // Continue starts disabled and becomes enabled only after a card icon is tapped, so
        // onButtonAccept cannot fire before at least one onButtonClick.
        buttonContinue.setButtonState(false, false);
        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both icons on every tap keeps exactly one of them marked. Tapping the
                // same icon again re-sends the same type.
                normal.setStateNew(true);
                passport.setStateNew(false);
                // The normal card reports typeDoc 1 and the passport reports 3. onButtonAccept
                // carries no argument, so the listener must remember the last value it was given.
                listener.onButtonClick(1);
                buttonContinue.setButtonState(true, true);
            }
        });
        passport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passport.setStateNew(true);
                normal.setStateNew(false);
                listener.onButtonClick(3);
                buttonContinue.setButtonState(true, true);
            }
        });
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // listener is called without a null check here, after the sheet is dismissed.
                listener.onButtonAccept();
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    public interface ChoseMethodListenner {
        /**
         * Receives 1 or 3 from the shown code, once per icon tap and possibly several times before
         * acceptance.
         */
        void onButtonClick(int typeDoc);

        void onButtonAccept();
    }

    /**
     * listener may be null; each row then only dismisses the sheet, and otherwise it dismisses
     * first and calls one method.
     */
    public static void showSelectTypeFullDialog(Context context, ChoseTypeFullListenner listener) {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View contentView = View.inflate(context, R.layout.view_uiv3_bottom_choose_type_full_iden, null);
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tvCmt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (listener != null) {
                    listener.onCMT();
                }
            }
        });
        contentView.findViewById(R.id.tvCC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (listener != null) {
                    listener.onCCCD();
                }
            }
        });
        contentView.findViewById(R.id.tvHC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (listener != null) {
                    listener.onHC();
                }
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * One method per row of the type dialog: tvCmt calls onCMT, tvCC calls onCCCD and tvHC calls
     * onHC.
     */
    public interface ChoseTypeFullListenner {
        void onCMT();

        void onCCCD();

        void onHC();
    }
}

// Stand-in for the AwesomeDialog library (not served by the registry): the notice dialog, a neutral and a positive button under an optional banner.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.view.View;

public class AwesomeNoticeDialog extends TwoButtonAwesomeDialog<AwesomeNoticeDialog> {

    public AwesomeNoticeDialog(Context context) {
        super(context);
        image.setImageResource(android.R.drawable.ic_dialog_info);
        image.setVisibility(View.VISIBLE);
    }

    /** The banner is the notice icon above the title, shown unless turned off here. */
    public AwesomeNoticeDialog setShowBanner(boolean show) {
        image.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}

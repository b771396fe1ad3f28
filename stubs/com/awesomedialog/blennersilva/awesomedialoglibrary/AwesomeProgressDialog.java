// Stand-in for the AwesomeDialog library (not served by the registry): the loading dialog, a spinner with an optional title and message.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.ProgressBar;

/** Not cancelable unless setCancelable(true) is called, so a load can't be dismissed by mistake. */
public class AwesomeProgressDialog extends BaseAwesomeDialog<AwesomeProgressDialog> {

    public AwesomeProgressDialog(Context context) {
        super(context);
        content.addView(new ProgressBar(context), 0);
        dialog.setCancelable(false);
    }
}

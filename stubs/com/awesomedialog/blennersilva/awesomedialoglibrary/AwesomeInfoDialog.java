// Stand-in for the AwesomeDialog library (not served by the registry): the info dialog, a neutral and a positive button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

public class AwesomeInfoDialog extends TwoButtonAwesomeDialog<AwesomeInfoDialog> {

    public AwesomeInfoDialog(Context context) {
        super(context);
    }
}

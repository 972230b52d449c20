/*
 * Dismisses the dialog it was built with when clicked. The page reference is stored but is not
 * used in onClick.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener  implements View.OnClickListener {

    final DhinaphalamListedPage page;
    final Dialog dialog;

    DialogDismissListener(DhinaphalamListedPage dhinaphalamlisteddpage, Dialog dialog1) {
        page = dhinaphalamlisteddpage;
        dialog = dialog1;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}

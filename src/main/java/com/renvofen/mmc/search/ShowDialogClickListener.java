/*
 * Opens the activity's managed dialog with id 999, which Activity builds through onCreateDialog
 * the first time it is shown.
 */
package com.renvofen.mmc.search;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

    final AdvancedSearch search;

    ShowDialogClickListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        search.showDialog(999);
    }
}

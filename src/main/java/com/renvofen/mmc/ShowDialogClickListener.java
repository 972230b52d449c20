/*
 * Asks the host activity to show the dialog with id 999, which Activity.showDialog builds through
 * that activity's onCreateDialog.
 */
package com.renvofen.mmc;

import android.view.View;

final class ShowDialogClickListener implements android.view.View.OnClickListener {
    final AdvancedSearchFragment fragment;

    ShowDialogClickListener(AdvancedSearchFragment advancedsearchfragment)
    {
        fragment = advancedsearchfragment;
    }

    public final void onClick(View view)
    {
        fragment.getActivity().showDialog(999);
    }
}

/*
 * Handles taps on the panchangam screen's twelve month buttons and three year radio buttons, which
 * all share one instance. A month tap maps the button id to a number from 1 to 12. It then starts
 * PanchangamList with that month and the owner's selectedYear in the extras. A year tap stores the
 * year on the owner and re-enables or disables, and recolours, the seven buttons from makaram to
 * karkkidakam according to themeMode; it starts nothing. Both paths use fields of
 * PanchangamFragment, so that fragment's onResume must have looked up the buttons first.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.renvofen.mmc.panchangam.PanchangamList;
import com.renvofen.mmc.year2017.R;

final class MonthClickListener implements View.OnClickListener {

    MonthClickListener(PanchangamFragment fragment) {
        owner = fragment;
    }

    /**
     * Fragment whose button fields, themeMode and selectedYear this listener reads and changes;
     * the button fields stay null until its onResume has run.
     */
    final PanchangamFragment owner;


    @Override
    public final void onClick(View view) {
        // An id matched by no case leaves month at 1 and bFlag false, so such a click still opens
        // PanchangamList for the first month.
        int month = 1;
        // Set only by the year cases. When true, the intent is built but never started, so a year
        // choice just updates this screen.
        boolean bFlag = false;
        switch (view.getId()) {
            // Month numbers run in button order from chingam as 1 to karkkidakam as 12; this is
            // the value later put under the key month.
            case R.id.btn_chingam:
                month = 1;
                break;

            case R.id.btn_kanni:
                month = 2;
                break;

            case R.id.btn_thulam:
                month = 3;
                break;

            case R.id.btn_vrushchikam:
                month = 4;
                break;

            case R.id.btn_dhanu:
                month = 5;
                break;

            case R.id.btn_makaram:
                month = 6;
                break;

            case R.id.btn_kumbham:
                month = 7;
                break;

            case R.id.btn_meenam:
                month = 8;
                break;

            case R.id.btn_medam:
                month = 9;
                break;

            case R.id.btn_idavam:
                month = 10;
                break;

            case R.id.btn_midhunam:
                month = 11;
                break;

            case R.id.btn_karkkidakam:
                month = 12;

                break;


            // Each year radio stores the next number up: year1190 selects 1191, year1191 selects
            // 1192 and year1192 selects 1193. This matches the mapping onResume uses for the
            // checked radio.
            case R.id.year1190:
                owner.selectedYear = 1191;
                // Only themeMode 0 and 1 are styled. Any other value still changes selectedYear
                // but leaves the seven buttons as they were.
                switch (owner.themeMode){
                    case 0:
                        owner.makaramButton.setEnabled(true);
                        // -1 is the colour int for opaque white, so theme 0 shows enabled buttons
                        // with white text and the plain drawables.
                        owner.makaramButton.setTextColor(-1);

                        owner.kumbhamButton.setEnabled(true);
                        owner.kumbhamButton.setTextColor(-1);

                        owner.meenamButton.setEnabled(true);
                        owner.meenamButton.setTextColor(-1);

                        owner.medamButton.setEnabled(true);
                        owner.medamButton.setTextColor(-1);

                        owner.idavamButton.setEnabled(true);
                        owner.idavamButton.setTextColor(-1);

                        owner.midhunamButton.setEnabled(true);
                        owner.midhunamButton.setTextColor(-1);

                        owner.karkkidakamButton.setEnabled(true);
                        owner.karkkidakamButton.setTextColor(-1);

                        // setCompoundDrawablesWithIntrinsicBounds puts the month icon on the left
                        // edge; the zeros mean no drawable on the top, right and bottom.
                        owner.makaramButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.makaram, 0, 0, 0);
                        owner.kumbhamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kumbom, 0, 0, 0);
                        owner.meenamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meenam, 0, 0, 0);
                        owner.medamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medam, 0, 0, 0);
                        owner.idavamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.idavam, 0, 0, 0);
                        owner.midhunamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.midhunam, 0, 0, 0);
                        owner.karkkidakamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.karkidakom, 0, 0, 0);

                        break;
                    // Theme 1 mirrors theme 0 but shows enabled buttons with black text and the
                    // _wh drawable set.
                    case 1:
                        owner.makaramButton.setEnabled(true);
                        owner.makaramButton.setTextColor(Color.BLACK);

                        owner.kumbhamButton.setEnabled(true);
                        owner.kumbhamButton.setTextColor(Color.BLACK);

                        owner.meenamButton.setEnabled(true);
                        owner.meenamButton.setTextColor(Color.BLACK);

                        owner.medamButton.setEnabled(true);
                        owner.medamButton.setTextColor(Color.BLACK);

                        owner.idavamButton.setEnabled(true);
                        owner.idavamButton.setTextColor(Color.BLACK);

                        owner.midhunamButton.setEnabled(true);
                        owner.midhunamButton.setTextColor(Color.BLACK);

                        owner.karkkidakamButton.setEnabled(true);
                        owner.karkkidakamButton.setTextColor(Color.BLACK);
                        owner.makaramButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.makaram_wh, 0, 0, 0);
                        owner.kumbhamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kumbom_wh, 0, 0, 0);
                        owner.meenamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meenam_wh, 0, 0, 0);
                        owner.medamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medam_wh, 0, 0, 0);
                        owner.idavamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.idavam_wh, 0, 0, 0);
                        owner.midhunamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.midhunam_wh, 0, 0, 0);
                        owner.karkkidakamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.karkidakom_wh, 0, 0, 0);
                        break;
                }

                // Marks this as a year tap, so the shared code at the end skips startActivity.
                bFlag = true;
                break;
            // Same enabling and styling as year1190; only the stored year differs, 1192 instead of
            // 1191.
            case R.id.year1191:
                owner.selectedYear = 1192;
                switch (owner.themeMode){
                    case 0:
                        // Re-enabling matters here, since an earlier year1192 tap disables these
                        // seven buttons and only a tap on one of the other two years restores
                        // them.
                        owner.makaramButton.setEnabled(true);
                        owner.makaramButton.setTextColor(-1);

                        owner.kumbhamButton.setEnabled(true);
                        owner.kumbhamButton.setTextColor(-1);

                        owner.meenamButton.setEnabled(true);
                        owner.meenamButton.setTextColor(-1);

                        owner.medamButton.setEnabled(true);
                        owner.medamButton.setTextColor(-1);

                        owner.idavamButton.setEnabled(true);
                        owner.idavamButton.setTextColor(-1);

                        owner.midhunamButton.setEnabled(true);
                        owner.midhunamButton.setTextColor(-1);

                        owner.karkkidakamButton.setEnabled(true);
                        owner.karkkidakamButton.setTextColor(-1);

                        owner.makaramButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.makaram, 0, 0, 0);
                        owner.kumbhamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kumbom, 0, 0, 0);
                        owner.meenamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meenam, 0, 0, 0);
                        owner.medamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medam, 0, 0, 0);
                        owner.idavamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.idavam, 0, 0, 0);
                        owner.midhunamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.midhunam, 0, 0, 0);
                        owner.karkkidakamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.karkidakom, 0, 0, 0);


                        break;
                    case 1:
                        owner.makaramButton.setEnabled(true);
                        owner.makaramButton.setTextColor(Color.BLACK);

                        owner.kumbhamButton.setEnabled(true);
                        owner.kumbhamButton.setTextColor(Color.BLACK);

                        owner.meenamButton.setEnabled(true);
                        owner.meenamButton.setTextColor(Color.BLACK);

                        owner.medamButton.setEnabled(true);
                        owner.medamButton.setTextColor(Color.BLACK);

                        owner.idavamButton.setEnabled(true);
                        owner.idavamButton.setTextColor(Color.BLACK);

                        owner.midhunamButton.setEnabled(true);
                        owner.midhunamButton.setTextColor(Color.BLACK);

                        owner.karkkidakamButton.setEnabled(true);
                        owner.karkkidakamButton.setTextColor(Color.BLACK);
                        owner.makaramButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.makaram_wh, 0, 0, 0);
                        owner.kumbhamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kumbom_wh, 0, 0, 0);
                        owner.meenamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meenam_wh, 0, 0, 0);
                        owner.medamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medam_wh, 0, 0, 0);
                        owner.idavamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.idavam_wh, 0, 0, 0);
                        owner.midhunamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.midhunam_wh, 0, 0, 0);
                        owner.karkkidakamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.karkidakom_wh, 0, 0, 0);
                        break;
                }
                bFlag = true;
                break;
            case R.id.year1192:
                // For 1193 the seven buttons are disabled, so only chingam to dhanu, months 1 to
                // 5, can open a list for that year.
                owner.selectedYear = 1193;
                switch (owner.themeMode){
                    case 0:
                        // A disabled button delivers no clicks, so this listener never sees those
                        // ids while 1193 stays selected.
                        owner.makaramButton.setEnabled(false);
                        // -12303292 is the colour int of Color.DKGRAY, 0xFF444444, which gives the
                        // disabled buttons grey text in theme 0.
                        owner.makaramButton.setTextColor(-12303292);
                        // Disabled buttons swap drawable sets. Theme 0 uses the _wh icons here,
                        // while its enabled state uses the plain ones.
                        owner.makaramButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.makaram_wh, 0, 0, 0);
                        owner.kumbhamButton.setEnabled(false);
                        owner.kumbhamButton.setTextColor(-12303292);
                        owner.kumbhamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kumbom_wh, 0, 0, 0);

                        owner.meenamButton.setEnabled(false);
                        owner.meenamButton.setTextColor(-12303292);
                        owner.meenamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meenam_wh, 0, 0, 0);
                        owner.medamButton.setEnabled(false);
                        owner.medamButton.setTextColor(-12303292);
                        owner.medamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medam_wh, 0, 0, 0);

                        owner.idavamButton.setEnabled(false);
                        owner.idavamButton.setTextColor(-12303292);
                        owner.idavamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.idavam_wh, 0, 0, 0);

                        owner.midhunamButton.setEnabled(false);
                        owner.midhunamButton.setTextColor(-12303292);
                        owner.midhunamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.midhunam_wh, 0, 0, 0);

                        owner.karkkidakamButton.setEnabled(false);
                        owner.karkkidakamButton.setTextColor(-12303292);
                        owner.karkkidakamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.karkidakom_wh, 0, 0, 0);

                    break;
                    case 1:
                        owner.makaramButton.setEnabled(false);
                        // In theme 1 the disabled state is white text with the plain icons, the
                        // reverse of its enabled black text with _wh icons.
                        owner.makaramButton.setTextColor(Color.WHITE);
                        owner.makaramButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.makaram, 0, 0, 0);
                        owner.kumbhamButton.setEnabled(false);
                        owner.kumbhamButton.setTextColor(Color.WHITE);
                        owner.kumbhamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kumbom, 0, 0, 0);

                        owner.meenamButton.setEnabled(false);
                        owner.meenamButton.setTextColor(Color.WHITE);
                        owner.meenamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meenam, 0, 0, 0);
                        owner.medamButton.setEnabled(false);
                        owner.medamButton.setTextColor(Color.WHITE);
                        owner.medamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medam, 0, 0, 0);

                        owner.idavamButton.setEnabled(false);
                        owner.idavamButton.setTextColor(Color.WHITE);
                        owner.idavamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.idavam, 0, 0, 0);

                        owner.midhunamButton.setEnabled(false);
                        owner.midhunamButton.setTextColor(Color.WHITE);
                        owner.midhunamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.midhunam, 0, 0, 0);

                        owner.karkkidakamButton.setEnabled(false);
                        owner.karkkidakamButton.setTextColor(Color.WHITE);
                        owner.karkkidakamButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.karkidakom, 0, 0, 0);

                        break;
                }

                bFlag = true;
                break;
        }
        // The intent is built on every click, year taps included, but started only when bFlag is
        // still false.
        Intent intent = new Intent(owner.getActivity(), PanchangamList.class);
        Bundle bundle = new Bundle();
        // The keys month and year carry the two integers into PanchangamList through the intent
        // extras.
        bundle.putInt("month", month);
        // For a month tap the year comes from the owner's field, last set by a year tap or by
        // onResume. For example, tapping year1191 and then kanni puts month 2 and year 1192 in the
        // extras.
        bundle.putInt("year", owner.selectedYear);
        intent.putExtras(bundle);
        // Both the intent and startActivity go through the fragment, so it must still be attached
        // to its activity here.
        if (!bFlag)
            owner.startActivity(intent);
        return;

    }
}

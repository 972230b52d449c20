/*
 * Turns a click on one of sixteen ThidhiSelector buttons into that activity's result and closes
 * it. The clicked view's id picks the matching number from "1" to "16". That number goes into a
 * fresh Intent as "Resultdata", along with "src" set to "thidhi", the same tag ThidhiSelector's
 * back path sends. Ids outside the sixteen fall to default and leave the selector open.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class ThidhiClickListener implements View.OnClickListener {
    /**
     * The activity whose result is set and which is finished. It is created in that activity's
     * onCreate, and one instance is shared by all sixteen buttons.
     */
    final ThidhiSelector selector;

    ThidhiClickListener(ThidhiSelector thidhiSelector) {
        selector = thidhiSelector;
    }

    public final void onClick(View view) {
        Intent intent;
        // Button thidhiN always yields the string N, so thidhi7 returns "7". Each case builds a
        // new Intent, so no extras carry over from an earlier click.
        switch (view.getId()) {
            case R.id.thidhi1:
                intent = new Intent();
                intent.putExtra("Resultdata", "1");
                intent.putExtra("src", "thidhi");
                // RESULT_OK is the same code the back path uses. Only
                // "Resultdata" distinguishes a choice from a dismissal.
                selector.setResult(Activity.RESULT_OK, intent);
                // finish follows setResult, so the Intent stored just above is what the launching
                // activity receives; return then ends the method.
                selector.finish();
                return;
            // The remaining cases differ only in the number string they put under "Resultdata".
            case R.id.thidhi2:
                intent = new Intent();
                intent.putExtra("Resultdata", "2");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi3:
                intent = new Intent();
                intent.putExtra("Resultdata", "3");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi4:
                intent = new Intent();
                intent.putExtra("Resultdata", "4");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi5:
                intent = new Intent();
                intent.putExtra("Resultdata", "5");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi6:
                intent = new Intent();
                intent.putExtra("Resultdata", "6");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi7:
                intent = new Intent();
                intent.putExtra("Resultdata", "7");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi8:
                intent = new Intent();
                intent.putExtra("Resultdata", "8");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi9:
                intent = new Intent();
                intent.putExtra("Resultdata", "9");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi10:
                intent = new Intent();
                intent.putExtra("Resultdata", "10");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi11:
                intent = new Intent();
                intent.putExtra("Resultdata", "11");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi12:
                intent = new Intent();
                intent.putExtra("Resultdata", "12");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi13:
                intent = new Intent();
                intent.putExtra("Resultdata", "13");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi14:
                intent = new Intent();
                intent.putExtra("Resultdata", "14");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.thidhi15:
                intent = new Intent();
                intent.putExtra("Resultdata", "15");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            // "16" is the highest value a button returns. The back path in ThidhiSelector returns
            // "-1", which no button produces.
            case R.id.thidhi16:
                intent = new Intent();
                intent.putExtra("Resultdata", "16");
                intent.putExtra("src", "thidhi");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            // Any other id returns without setting a result or finishing, so the selector stays
            // open.
            default:
                return;
        }
    }
}

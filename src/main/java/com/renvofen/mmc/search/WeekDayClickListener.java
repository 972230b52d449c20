/*
 * Turns a click on one of seven WeekDaySelector buttons into that activity's result and closes it.
 * The view id selects "1" to "7", which is stored as "Resultdata" in a new Intent with "src" set
 * to "weekday". Any other id does nothing.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class WeekDayClickListener implements View.OnClickListener {
    /**
     * The activity on which setResult and finish are called; one listener instance is shared by
     * all seven buttons.
     */
    final WeekDaySelector selector;

    WeekDayClickListener(WeekDaySelector weekDaySelector) {
        selector = weekDaySelector;
    }

    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.week1:
                intent = new Intent();
                intent.putExtra("src", "weekday");
                intent.putExtra("Resultdata", "1");
                // RESULT_OK matches the back path in WeekDaySelector, so
                // "Resultdata" alone tells a choice from a dismissal.
                selector.setResult(Activity.RESULT_OK, intent);
                // finish runs after setResult, so this Intent is the result delivered to the
                // launching activity.
                selector.finish();
                return;
            case R.id.week2:
                intent = new Intent();
                intent.putExtra("src", "weekday");
                intent.putExtra("Resultdata", "2");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.week3:
                intent = new Intent();
                intent.putExtra("src", "weekday");
                intent.putExtra("Resultdata", "3");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.week4:
                intent = new Intent();
                intent.putExtra("src", "weekday");
                intent.putExtra("Resultdata", "4");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.week5:
                intent = new Intent();
                intent.putExtra("src", "weekday");
                intent.putExtra("Resultdata", "5");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.week6:
                intent = new Intent();
                intent.putExtra("src", "weekday");
                intent.putExtra("Resultdata", "6");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            case R.id.week7:
                intent = new Intent();
                intent.putExtra("src", "weekday");
                intent.putExtra("Resultdata", "7");
                selector.setResult(Activity.RESULT_OK, intent);
                selector.finish();
                return;
            // An unmatched id neither sets a result nor finishes, leaving the selector open.
            default:
                return;
        }
    }
}

// Stand-in for android-wheel's ArrayWheelAdapter: one centred TextView per item, showing the item's text.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter {

    private final Context context;
    private final Object[] items;

    public ArrayWheelAdapter(Context context, Object[] items) {
        this.context = context;
        this.items = items;
    }

    /** Item set-up hook the app's adapter calls; nothing to set here. */
    public void a() {
    }

    /** Item set-up hook the app's adapter calls; nothing to set here. */
    public void b() {
    }

    public int getItemsCount() {
        return items.length;
    }

    /** configureTextView: called for each item view before it is shown. */
    protected void configureTextView(TextView textView) {
        textView.setGravity(Gravity.CENTER);
    }

    /** getItem: the view for the item at index, reusing convertView when it is a TextView. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(String.valueOf(items[index]));
        configureTextView(textView);
        return textView;
    }
}

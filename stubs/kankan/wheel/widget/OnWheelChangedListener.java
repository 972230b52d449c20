// Stand-in for android-wheel's OnWheelChangedListener, in the form the app calls: told the new current item.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    /** onChanged(newValue). */
    void onChanged(int newValue);
}

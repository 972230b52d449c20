// Stand-in for android-wheel's OnWheelChangedListener, in the form the app calls: told the new current item.
package kankan.wheel.widget;

public interface b {

    /** onChanged(newValue). */
    void a(int newValue);
}

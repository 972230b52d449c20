// Stand-in for android-wheel's OnWheelScrollListener, in the form the app calls.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted();

    void onScrollingFinished();
}

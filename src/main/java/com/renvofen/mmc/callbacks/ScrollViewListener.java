/*
 * One-method callback that receives the CustomScrollView it concerns.
 */
package com.renvofen.mmc.callbacks;

import com.renvofen.mmc.scrollview.CustomScrollView;

public interface ScrollViewListener {

    void onScrollChanged(CustomScrollView scrollView);
}

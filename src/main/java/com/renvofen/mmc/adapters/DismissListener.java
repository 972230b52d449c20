package com.renvofen.mmc.adapters;

/**
 * Defines callback for sending clicks
 */

public interface DismissListener {
    /**
     * Called when a header's close button is tapped.
     */
    void dismiss();
}

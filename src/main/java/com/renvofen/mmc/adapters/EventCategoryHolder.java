/*
 * Caches the title and swatch views of one event category row, so EventCategoryAdapter can rebind
 * a recycled row without searching its views.
 */
package com.renvofen.mmc.adapters;

import android.view.View;
import android.widget.TextView;

final class EventCategoryHolder {
    final EventCategoryAdapter adapter;
    TextView nameView = null;
    View colorView = null;

    private EventCategoryHolder(EventCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    EventCategoryHolder(EventCategoryAdapter adapter, byte unused) {
        this(adapter);
    }

}

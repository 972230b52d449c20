/*
 * Holds the two views of one colour row, so CategoryColorAdapter can fill a recycled row without
 * calling findViewById again.
 */
package com.renvofen.mmc.adapters;

import android.view.View;
import android.widget.TextView;

final class CategoryColorHolder {
    final CategoryColorAdapter adapter;
    TextView nameView = null;
    View colorView = null;

    private CategoryColorHolder(CategoryColorAdapter colorAdapter) {
        adapter = colorAdapter;
    }

    CategoryColorHolder(CategoryColorAdapter colorAdapter, byte unused) {
        this(colorAdapter);
    }

}

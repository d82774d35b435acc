package com.lorvotra.activity;

import android.view.View;

/**
 * Hides a view when it or its close button is tapped (the main screen's ads).
 */
final class HideOnClickListener implements View.OnClickListener {

    private final View target;

    HideOnClickListener(View target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.setVisibility(View.GONE);
    }
}

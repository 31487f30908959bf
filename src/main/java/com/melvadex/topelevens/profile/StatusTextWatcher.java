package com.melvadex.topelevens.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the own-status field and shows the save button once its text changes. Profile$setStatus
 * hides the button again after a successful save.
 */
class StatusTextWatcher implements TextWatcher
{
    final Profile profile;

    StatusTextWatcher(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Profile.saveStatusButton.setVisibility(View.VISIBLE);
    }
}

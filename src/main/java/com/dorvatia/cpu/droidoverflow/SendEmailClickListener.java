/*
 * On click, asks the Suggestion it was built with to send its email through sendEmail.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SendEmailClickListener implements View.OnClickListener {
    final Suggestion suggestion;

    SendEmailClickListener(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public void onClick(View v) {
        suggestion.sendEmail();
    }
}

/*
 * Checks that Suggestion's send button wraps the typed text in an ACTION_SEND email inside a
 * chooser, and shows a toast instead when the chooser cannot be started.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    @Test
    public void sendStartsEmailChooserWithTextOrToastsWithoutEmailApp() {
        // setup() runs the full lifecycle, so the input field and the button exist before they are
        // used.
        Suggestion suggestion = Robolectric.buildActivity(Suggestion.class).setup().get();
        ((EditText) suggestion.findViewById(R.id.inputDesc)).setText("Add a GPU clock");
        suggestion.findViewById(R.id.btnsuggest).performClick();

        // The chooser carries the email intent in EXTRA_INTENT, with the description as the
        // email's text.
        Intent chooser = shadowOf(suggestion).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Add a GPU clock", email.getStringExtra(Intent.EXTRA_TEXT));
        // A start that succeeds shows no toast.
        assertNull(ShadowToast.getLatestToast());

        // no app answers the chooser: startActivity throws ActivityNotFoundException
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        suggestion.findViewById(R.id.btnsuggest).performClick();
        // The same click now ends in this toast, because startActivity threw before anything could
        // start.
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the EncDec screen under Robolectric by typing into its input field, clicking a button and
 * reading back the output field and the tooltip. JUnit makes a new test instance for each test
 * method, so the field initializer builds a fresh activity every time and no test sees another's
 * text. One test checks a full encrypt-then-decrypt round trip of mixed-script text. The other
 * checks the three refusal messages and that the output area stays hidden after them.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncDecTest extends AppTest {
    private final EncDec activity = Robolectric.buildActivity(EncDec.class).setup().get();

    /**
     * Returns whatever the output field holds after the click. The refusal tests ignore that value
     * and judge the outcome by the tooltip instead.
     */
    private String run(int buttonId, String input) {
        ((EditText) activity.findViewById(R.id.inputText)).setText(input);
        activity.findViewById(buttonId).performClick();
        return ((EditText) activity.findViewById(R.id.outputText)).getText().toString();
    }

    private String tooltip() {
        return ((TextView) activity.findViewById(R.id.tooltip)).getText().toString();
    }

    @Test
    public void encryptThenDecryptGivesTextBack() {
        // The text mixes accented Latin letters, a currency sign and CJK characters, so the round
        // trip covers multi-byte characters and not only ASCII.
        String text = "Héllo wörld ₹ 日本";
        String emojis = run(R.id.encryptBtn, text);
        assertNotEquals(text, emojis);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.outputContainer).getVisibility());
        assertEquals("Text encrypted successfully!", tooltip());
        // The encrypted output is fed back in as input, so equality here proves the mapping is
        // reversible for this text.
        assertEquals(text, run(R.id.decryptBtn, emojis));
        assertEquals("Text decrypted successfully!", tooltip());
    }

    @Test
    public void emptyInputAndInputWithoutEmojiFail() {
        // Three spaces count as empty input for encryption and get the same prompt as no text at
        // all.
        run(R.id.encryptBtn, "   ");
        assertEquals("Please enter text to encrypt", tooltip());
        run(R.id.decryptBtn, "");
        assertEquals("Please enter emojis to decrypt", tooltip());
        // Input that is not empty but has no emoji gets past the empty check and fails later with
        // its own message. After all three refusals the output container is still GONE.
        run(R.id.decryptBtn, "plain text");
        assertEquals("Decryption failed - no valid emojis found", tooltip());
        assertEquals(View.GONE, activity.findViewById(R.id.outputContainer).getVisibility());
    }
}

/*
 * Screen that turns entered text into a string of symbols and back. Each UTF-8 byte of the input
 * becomes one code point chosen at random from ten candidates assigned to that byte value.
 * Decoding maps each code point back to its byte through a reverse map and rebuilds the text.
 * Buttons run encode, decode, copy to the clipboard, and a send intent aimed at a fixed package.
 * Every action reports its result in a tooltip that hides itself after two seconds.
 */
package com.soltarix.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EncDec extends AppCompatActivity {
    private EditText inputText, outputText;
    private Button encryptBtn, decryptBtn, copyBtn, WhatsappBtn;
    private LinearLayout outputContainer;
    private TextView tooltip;

    /**
     * Row i lists the candidates for byte value i; emojiToByte is the reverse lookup built from
     * the same rows.
     */
    private String[][] emojiOptions = new String[256][10];
    private Map<String, Integer> emojiToByte = new HashMap<>();
    /**
     * Unseeded, so encoding the same text twice usually gives different output, while decoding
     * both gives back the same text.
     */
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enc_dec);

        // Initialize views
        inputText = findViewById(R.id.inputText);
        outputText = findViewById(R.id.outputText);
        encryptBtn = findViewById(R.id.encryptBtn);
        decryptBtn = findViewById(R.id.decryptBtn);
        copyBtn = findViewById(R.id.copyBtn);
        WhatsappBtn = findViewById(R.id.WhatsappBtn);
        outputContainer = findViewById(R.id.outputContainer);
        tooltip = findViewById(R.id.tooltip);

        // Initialize emoji map
        initializeEmojiMappings();

        // Set up listeners
        setupClickListeners();
    }

    // Each byte value maps to one code point in each of ten 256-wide ranges
    private void initializeEmojiMappings() {
        // Example: i = 0x41 gives 0x1F341, 0x1F441 through 0x1F941, then 0x2641, 0x2741 and
        // 0x2B41; no two byte values share a candidate because the ten ranges do not overlap.
        for (int i = 0; i < 256; i++) {
            String[] options = {
                    safeEmojiFromCodePoint(0x1F300 + i),
                    safeEmojiFromCodePoint(0x1F400 + i),
                    safeEmojiFromCodePoint(0x1F500 + i),
                    safeEmojiFromCodePoint(0x1F600 + i),
                    safeEmojiFromCodePoint(0x1F700 + i),
                    safeEmojiFromCodePoint(0x1F800 + i),
                    safeEmojiFromCodePoint(0x1F900 + i),
                    safeEmojiFromCodePoint(0x2600 + i),
                    safeEmojiFromCodePoint(0x2700 + i),
                    safeEmojiFromCodePoint(0x2B00 + i)
            };

            emojiOptions[i] = options;
            for (String emoji : options) {
                // put overwrites on a duplicate key, so a code point listed under two byte values
                // would decode to the later one.
                if (emoji != null) emojiToByte.put(emoji, i);
            }
        }
    }

    // Safe way to get emojis from code points
    private String safeEmojiFromCodePoint(int codePoint) {
        // Returns a one-code-point string, or null instead of throwing when the value is not a
        // valid code point.
        try {
            if (Character.isValidCodePoint(codePoint)) {
                return new String(Character.toChars(codePoint));
            }
        } catch (Exception e) {
            // Ignore invalid code points
        }
        return null;
    }

    private void setupClickListeners() {
        encryptBtn.setOnClickListener(v -> encrypt());
        decryptBtn.setOnClickListener(v -> decrypt());
        copyBtn.setOnClickListener(v -> copyOutput());
        WhatsappBtn.setOnClickListener(v -> shareWhatsapp());
    }

    private void encrypt() {
        // Input is trimmed, so leading and trailing whitespace is never encoded.
        String text = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showTooltip("Please enter text to encrypt", 0xFFFF0000);
            return;
        }

        String encrypted = encryptText(text);
        outputText.setText(encrypted);
        outputContainer.setVisibility(View.VISIBLE);
        showTooltip("Text encrypted successfully!", 0xFF00FF00);
    }

    private void decrypt() {
        String text = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showTooltip("Please enter emojis to decrypt", 0xFFFF0000);
            return;
        }

        String decrypted = decryptEmoji(text);
        outputText.setText(decrypted);

        // decryptEmoji reports errors as ordinary strings, so failure is detected by this prefix;
        // the message also lands in outputText, but the output container is not made visible.
        if (decrypted.startsWith("Decryption failed")) {
            showTooltip(decrypted, 0xFFFF0000);
        } else {
            outputContainer.setVisibility(View.VISIBLE);
            showTooltip("Text decrypted successfully!", 0xFF00FF00);
        }
    }

    private String encryptText(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns Java's signed byte into 0 to 255. Example: the UTF-8 bytes of é are
            // 0xC3 and 0xA9, and b = -61 becomes index 195.
            int index = b & 0xFF;
            String[] variants = emojiOptions[index];
            if (variants != null && variants.length > 0) {
                // Filter out null values
                List<String> validEmojis = new ArrayList<>();
                for (String variant : variants) if (variant != null) validEmojis.add(variant);
                if (!validEmojis.isEmpty()) {
                    sb.append(validEmojis.get(random.nextInt(validEmojis.size())));
                } else {
                    sb.append(new String(Character.toChars(0x1F300 + index)));
                }
            } else sb.append(new String(Character.toChars(0x1F300 + index)));
        }
        return sb.toString();
    }

    private String decryptEmoji(String emojiString) {
        try {
            // Iterating code points rather than chars keeps each surrogate pair together as a
            // single symbol.
            int[] codePoints = emojiString.codePoints().toArray();
            // Sized for the case where every code point is recognized, then trimmed to
            // validByteCount below.
            byte[] bytes = new byte[codePoints.length];
            int validByteCount = 0;

            for (int codePoint : codePoints) {
                String emoji = new String(Character.toChars(codePoint));
                Integer value = emojiToByte.get(emoji);
                if (value == null) {
                    value = findByteForEmoji(emoji);
                }
                // Unrecognized code points are dropped silently, so mixed input decodes only its
                // recognized symbols.
                if (value != null) {
                    bytes[validByteCount++] = value.byteValue();
                }
            }

            if (validByteCount == 0) {
                return "Decryption failed - no valid emojis found";
            }

            byte[] validBytes = new byte[validByteCount];
            System.arraycopy(bytes, 0, validBytes, 0, validByteCount);

            try {
                return new String(validBytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                return "Decryption failed - invalid byte sequence";
            }
        } catch (Exception e) {
            return "Decryption failed - invalid input";
        }
    }

    // Helper method to find byte value for an emoji
    private Integer findByteForEmoji(String emoji) {
        // Linear search over all 256 rows of ten candidates; because the rows also built
        // emojiToByte, it returns the same byte the map would.
        for (int i = 0; i < emojiOptions.length; i++) {
            String[] variants = emojiOptions[i];
            if (variants == null) continue;
            for (String variant : variants) {
                if (emoji.equals(variant)) return i;
            }
        }
        return null;
    }

    private void copyOutput() {
        String output = outputText.getText().toString().trim();
        if (TextUtils.isEmpty(output)) {
            showTooltip("Nothing to copy", 0xFFFF0000);
            return;
        }

        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labeled "Encrypted Text" whether the output was encoded or decoded.
        ClipData clip = ClipData.newPlainText("Encrypted Text", output);
        clipboard.setPrimaryClip(clip);
        showTooltip("Copied to clipboard!", 0xFF00FF00);
    }

    private void shareWhatsapp() {
        String output = outputText.getText().toString().trim();
        if (TextUtils.isEmpty(output)) {
            showTooltip("Nothing to share", 0xFFFF0000);
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, output);
            intent.setType("text/plain");
            // With the package set, startActivity throws when that package cannot handle the send,
            // and the catch turns this into a tooltip.
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } catch (Exception e) {
            showTooltip("WhatsApp not installed", 0xFFFF0000);
        }
    }

    private void showTooltip(String message, int color) {
        tooltip.setText(message);
        tooltip.setTextColor(color);
        tooltip.setVisibility(View.VISIBLE);
        // Each call posts its own hide two seconds later and earlier hides are not cancelled; the
        // hide also resets the text color.
        tooltip.postDelayed(() -> {
            tooltip.setVisibility(View.INVISIBLE);
            tooltip.setTextColor(0xFFFFFFFF);
        }, 2000);
    }
}

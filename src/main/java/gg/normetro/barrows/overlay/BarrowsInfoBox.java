/*
 * Draws a bottom-left stats panel for the Barrows plugin, showing elapsed run time, the current
 * task, reward potential, and chat and loot counts with hourly rates. render reads live values
 * from the injected plugin, its task manager and the enemy tracker, and turns counts into per-hour
 * figures with hourlyRate and hourlyRateAsDouble. All labels and format patterns come from a
 * static string table that is filled when the class loads. The string table is indexed through a
 * static int table, so that table has to be filled first. formatAmount picks one of five patterns
 * by size and by whether the value is whole.
 */
package gg.normetro.barrows.overlay;

import barrows.tasks.CryptEnemies;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class BarrowsInfoBox extends OverlayPanel {

    private final TaskManager taskManager;
    private final SquireBarrows barrows;
    /**
     * Read from slot 0 (77566) of the int table, which is already filled because static
     * initialisation runs before any instance exists; render multiplies the chat count by it.
     */
    private final int baseValue = intConstants[0];
    private final CryptEnemies tracker;
    /**
     * Sixteen label and format strings; a slot holds null when its decrypt call throws, because
     * the decrypt helpers catch the exception and return null.
     */
    private static String[] encodedStrings;
    private static int[] intConstants;

    static {
        // The order matters: initEncodedStrings sizes and indexes its array through intConstants,
        // so swapping these calls would cause a NullPointerException during class loading.
        initIntConstants();
        initEncodedStrings();
    }

    @Inject
    private BarrowsInfoBox(SquireBarrows barrows, CryptEnemies tracker) {
        this.barrows = barrows;
        this.taskManager = barrows.getManager();
        this.tracker = tracker;
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Slot 1 of the int table is 0, so this helper and the two below test against zero.
     */
    private static boolean isNonZero(int value) {
        return value != intConstants[1];
    }

    private static boolean isZero(int value) {
        return value == intConstants[1];
    }

    private static boolean isNonNegative(int value) {
        return value >= intConstants[1];
    }

    /**
     * Returns 1, 0 or -1 from slots 2 and 1, for example 2500.0 against 1000.0 gives 1.
     */
    private static int compareDoubles(double a, double b) {
        return (a > b) ? intConstants[2] : ((a == b) ? intConstants[1] : -intConstants[2]);
    }

    private static String xorDecode(String input, String key) {
        // Base64-decodes the input to a UTF-8 string, then XORs each char with the key, cycling
        // through it: with a two-char key, positions 0, 1 and 2 use key chars 0, 1 and 0.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return output.toString();
    }

    private static String cipherDecrypt(String input, String key) {
        try {
            // The AES key bytes are the message digest of the key string; slot 3 is 2, which is
            // Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], keySpec);
            byte[] decoded = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String desDecrypt(String input, String key) {
        try {
            // DES takes an 8-byte key, so the digest is cut to slot 10 (8) bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            byte[] decoded = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // The flag becomes 1 or 0, and a disabled paint returns null so that nothing is drawn.
        if (isNonZero(barrows.isPaintDisabled() ? intConstants[2] : intConstants[1])) {
            return null;
        }

        // Uses the same start instant as hourlyRate, so the rates and the timer agree.
        Duration duration = Duration.between(barrows.getStarted(), Instant.now());
        // A 10-pixel inset on every side, from slot 6.
        panelComponent.setBorder(new Rectangle(intConstants[6], intConstants[6], intConstants[6], intConstants[6]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(encodedStrings[intConstants[7]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(encodedStrings[intConstants[8]])
                .right(Time.format(duration))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(encodedStrings[intConstants[9]])
                .right(encodedStrings[intConstants[10]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(encodedStrings[intConstants[11]])
                .right(taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(encodedStrings[intConstants[6]])
                .right(String.valueOf(tracker.getRewardPotential()))
                .build());
        // The right side passes the raw chat count and its per-hour rate into a shared format
        // pattern.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(encodedStrings[intConstants[12]])
                .right(String.format(encodedStrings[intConstants[13]], barrows.getChatCount(), hourlyRate(barrows.getChatCount())))
                .build());
        // The product is computed in int, so it stays exact only for chat counts up to 27,685;
        // above that it wraps before the rate is taken.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(encodedStrings[intConstants[14]])
                .right(formatHourlyRate(barrows.getChatCount() * baseValue))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(encodedStrings[intConstants[15]])
                .right(String.format(encodedStrings[intConstants[16]], barrows.getLootCount(), hourlyRate(barrows.getLootCount())))
                .build());
        int width = intConstants[17];
        // Width 258 plus 20 gives 278; a height of 0 leaves the height to the panel's children.
        panelComponent.setPreferredSize(new Dimension(width + intConstants[18], intConstants[1]));

        return super.render(graphics);
    }

    /**
     * Amounts of 1,000 and above are divided by 1000. Amounts of a million or more use one
     * pattern, while smaller amounts choose by whether the value is whole: 3000 gives 3.0 and
     * pattern slot 1, 2500 gives 2.5 and slot 2, and 40 gives slot 3.
     */
    public static String formatAmount(double amount) {
        if (isNonNegative(compareDoubles(amount, 1E06))) {
            double thousands = amount / 1000.0;
            return String.format(encodedStrings[intConstants[1]], thousands);
        } else if (isNonNegative(compareDoubles(amount, 1000.0))) {
            double thousands = amount / 1000.0;
            // A remainder of 0 after % 1 means the thousands value has no fractional part.
            if (isZero(compareDoubles(thousands % 1, 0))) {
                return String.format(encodedStrings[intConstants[2]], thousands);
            } else {
                return String.format(encodedStrings[intConstants[3]], thousands);
            }
        } else {
            if (isZero(compareDoubles(amount % 1, 0))) {
                return String.format(encodedStrings[intConstants[4]], amount);
            } else {
                return String.format(encodedStrings[intConstants[5]], amount);
            }
        }
    }

    /**
     * Scales the amount to one hour: 30 over 30 minutes gives 30 × 3,600,000 / 1,800,000 = 60. A
     * zero duration returns 0 so there is no division by zero, and the double result is cut to int
     * before widening to long.
     */
    public long hourlyRate(int amount) {
        Duration duration = Duration.between(barrows.getStarted(), Instant.now());
        return isZero(duration.isZero() ? intConstants[2] : intConstants[1])
                ? (int) ((double) amount * Duration.ofHours(intConstants[2]).toMillis() / (double) duration.toMillis())
                : 0;
    }

    /**
     * Same formula without the int cast, so fractional rates reach formatAmount intact.
     */
    public double hourlyRateAsDouble(int amount) {
        Duration duration = Duration.between(barrows.getStarted(), Instant.now());
        return isZero(duration.isZero() ? intConstants[2] : intConstants[1])
                ? (double) amount * Duration.ofHours(intConstants[2]).toMillis() / (double) duration.toMillis()
                : 0;
    }

    private String formatHourlyRate(int amount) {
        return formatAmount(hourlyRateAsDouble(amount));
    }

    // Table of string indices and layout values used throughout the overlay
    private static void initIntConstants() {
        intConstants = new int[] {
                77566,
                0,
                1,
                2,
                3,
                4,
                10,
                5,
                6,
                7,
                8,
                9,
                11,
                12,
                13,
                14,
                15,
                258,
                20,
                16
        };
    }

    private static void initEncodedStrings() {
        // The array length comes from slot 19 (16), and indices 0 to 15 are each set exactly once
        // below, though not in index order.
        encodedStrings = new String[intConstants[19]];
        encodedStrings[intConstants[1]] = cipherDecrypt("", "");
        encodedStrings[intConstants[2]] = cipherDecrypt("", "");
        encodedStrings[intConstants[3]] = desDecrypt("", "");
        encodedStrings[intConstants[4]] = cipherDecrypt("", "");
        encodedStrings[intConstants[5]] = xorDecode("", "");
        encodedStrings[intConstants[7]] = cipherDecrypt("", "");
        encodedStrings[intConstants[8]] = cipherDecrypt("", "");
        encodedStrings[intConstants[9]] = desDecrypt("", "");
        encodedStrings[intConstants[10]] = cipherDecrypt("", "");
        encodedStrings[intConstants[11]] = desDecrypt("", "");
        encodedStrings[intConstants[6]] = cipherDecrypt("", "");
        encodedStrings[intConstants[12]] = cipherDecrypt("", "");
        encodedStrings[intConstants[13]] = desDecrypt("", "");
        encodedStrings[intConstants[14]] = xorDecode("", "");
        encodedStrings[intConstants[15]] = xorDecode("", "");
        encodedStrings[intConstants[16]] = xorDecode("", "");
    }
}

/*
 * Checks three round objects that share one f state. run writes the words into f's declared int
 * fields, applies f$c, f$k and f$l once each through b(null, null), and reads the fields back in
 * the same order.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

/** The rounds f$c, f$k and f$l mix one shared state of f, bit by bit. */
public class RoundsTest {

    /**
     * The same array is used for both writing and reading, so words and fields always pair up the
     * same way.
     */
    private static final Field[] FIELDS = f.class.getDeclaredFields();

    private static int[] run(int[] words) throws Exception {
        f state = new f();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setInt(state, words[i]);
        }
        f$a[] rounds = { new f$c(state), new f$k(state), new f$l(state) };
        for (f$a round : rounds) {
            round.b(null, null);
        }
        int[] out = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            out[i] = FIELDS[i].getInt(state);
        }
        return out;
    }

    @Test
    public void roundsMixFilledStateBitwise() throws Exception {
        int[] seed = new int[FIELDS.length];
        // A fixed seed of 37 keeps the input words identical on every run.
        Random random = new Random(37);
        for (int i = 0; i < seed.length; i++) {
            seed[i] = random.nextInt();
        }
        int[] mixed = run(seed);
        int changed = 0;
        for (int i = 0; i < seed.length; i++) {
            if (mixed[i] != seed[i]) {
                changed++;
            }
        }
        // With this seed, every field must differ from its starting word.
        assertEquals(FIELDS.length, changed);
        // An all-zero state must come out all zero.
        assertArrayEquals(new int[FIELDS.length], run(new int[FIELDS.length]));
        // Only bitwise steps: bit k of the result is the rounds run on bit k of every word alone.
        for (int bit : new int[] { 0, 17, 31 }) {
            int[] slice = new int[seed.length];
            for (int i = 0; i < seed.length; i++) {
                // -(0 or 1) gives 0 or -1, which fills every bit of a word with that one bit of
                // the seed. Example: bit 17 set gives -1, all ones.
                slice[i] = -((seed[i] >>> bit) & 1);
            }
            int[] sliced = run(slice);
            for (int i = 0; i < seed.length; i++) {
                // The field name is the failure message, so a failing assert shows which word
                // broke.
                assertEquals(FIELDS[i].getName(), (mixed[i] >>> bit) & 1, sliced[i] & 1);
            }
        }
    }
}

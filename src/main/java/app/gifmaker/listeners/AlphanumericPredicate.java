/*
 * Shared stateless code point test; use INSTANCE rather than creating new ones.
 */
package app.gifmaker.listeners;

import java.util.function.IntPredicate;

final public class AlphanumericPredicate implements IntPredicate {
    public static final AlphanumericPredicate INSTANCE = new AlphanumericPredicate();

    @Override
    public final boolean test(final int codePoint) {
        // False only for 58..64 and 91..96: ':' (58) and '_' (95) fail, while 'A' (65) and '!'
        // (33) pass.
        return (codePoint <= 57 || codePoint >= 65) && (codePoint <= 90 || codePoint >= 97);
    }
}

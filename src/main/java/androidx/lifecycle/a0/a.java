/*
 * Holds one integer resource identifier as a public static constant.
 */
package androidx.lifecycle.a0;

public final class a {
    public static final int a = 0x7f090244;
}

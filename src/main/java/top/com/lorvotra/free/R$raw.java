/*
 * Android resource IDs for raw files, sharing package byte 0x7f and type 0x06.
 */
package top.com.lorvotra.free;

public final class R$raw {
    public static final int cwd = 0x7f060000;
    public static final int mobo = 0x7f060001;
    public static final int moboutil = 0x7f060002;
}

/*
 * Holds integer resource ids, read through Resources.getInteger and inlined at compile time.
 */
package top.com.lorvotra.free;

public final class R$integer
{
    public static final int google_play_services_version = 2131558401;
    public static final int tag_position = 2131558400;
    
    public R$integer() {
        super();
    }
}

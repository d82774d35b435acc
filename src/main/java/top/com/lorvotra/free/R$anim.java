/*
 * Holds 32 named int constants, one per animation or interpolator name, whose values run from
 * 0x7f040000 to 0x7f04001f in declaration order with no gaps or repeats, so each name maps to its
 * own id.
 */
package top.com.lorvotra.free;

public final class R$anim {
    
    /**
     * Each field is a static final int set from a constant expression, so Java copies the literal
     * into every class that reads it at compile time; changing a number here has no effect on
     * already compiled readers until they are rebuilt.
     */
    public static final int anim_wallpaper_show_large_pic=0x7f040000;
    public static final int apps_pop_in=0x7f040001;
    public static final int comments_scale=0x7f040002;
    public static final int filter_anim_in=0x7f040003;
    public static final int filter_anim_out=0x7f040004;
    public static final int overshoot_interpolator=0x7f040005;
    public static final int ppw_anim_in=0x7f040006;
    public static final int ppw_anim_out=0x7f040007;
    public static final int preview_scale_and_alpha_in=0x7f040008;
    public static final int preview_scale_and_alpha_out=0x7f040009;
    public static final int progress_rotateleft=0x7f04000a;
    public static final int progress_rotateright=0x7f04000b;
    public static final int push_up_in=0x7f04000c;
    public static final int push_up_out=0x7f04000d;
    public static final int ringtone_loading=0x7f04000e;
    public static final int ringtone_play=0x7f04000f;
    /**
     * Values here are hand-set literals, so nothing checks that a new entry picks an unused
     * number; the sat_ names hold 0x7f040010 through 0x7f040017, and the whole run currently ends
     * at 0x7f04001f.
     */
    public static final int sat_item_anim_click=0x7f040010;
    public static final int sat_item_anticipate_interpolator=0x7f040011;
    public static final int sat_item_click_interpolator=0x7f040012;
    public static final int sat_item_in_rotate_interpolator=0x7f040013;
    public static final int sat_item_out_rotate_interpolator=0x7f040014;
    public static final int sat_item_overshoot_interpolator=0x7f040015;
    public static final int sat_main_rotate_left=0x7f040016;
    public static final int sat_main_rotate_right=0x7f040017;
    public static final int search_hot_scale=0x7f040018;
    public static final int search_refresh_rotate=0x7f040019;
    public static final int search_result_scale=0x7f04001a;
    public static final int search_suggest_scale=0x7f04001b;
    public static final int video_control_fade_in=0x7f04001c;
    public static final int video_control_fade_out=0x7f04001d;
    public static final int video_control_zoom_in=0x7f04001e;
    public static final int video_control_zoom_out=0x7f04001f;

}

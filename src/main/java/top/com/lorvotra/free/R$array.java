/*
 * Maps 17 array names to distinct int ids that cover every value from 0x7f070000 through
 * 0x7f070010.
 */
package top.com.lorvotra.free;

public final class R$array {

    public static final int feed_back_type = 0x7f070000;
    public static final int installed_shield = 0x7f070001;
    public static final int jazzy_effects = 0x7f070002;
    public static final int filter_words = 0x7f070003;
    public static final int countries = 0x7f070004;
    public static final int countries_ab = 0x7f070005;
    /**
     * preview_title (0x7f070007) is declared before worldcup_groups (0x7f070006), so reading these
     * fields in declaration order does not give ascending values.
     */
    public static final int preview_title = 0x7f070007;
    public static final int worldcup_groups = 0x7f070006;
    public static final int search_video_sort = 0x7f070008;
    public static final int search_video_time = 0x7f070009;
    public static final int search_video_sort_value = 0x7f07000a;
    public static final int search_video_time_value = 0x7f07000b;
    public static final int search_video_language = 0x7f07000c;
    public static final int search_video_language_value = 0x7f07000d;
    public static final int site_language = 0x7f07000e;
    public static final int site_location = 0x7f07000f;
    public static final int site_name = 0x7f070010;
}

/*
 * Maps each dimension resource name to the int id that Android's Resources lookups such as
 * getDimension or getDimensionPixelSize take. The sizes, margins, paddings and text sizes
 * themselves live in the resource tables, and callers fetch them at run time through these ids.
 * Each field is a static final int with a constant initializer, so javac copies the value into
 * every class that reads it. If the ids change, code compiled against the old values keeps the
 * stale numbers until it is rebuilt. The class holds no behaviour and serves only as a namespace.
 */
package top.com.lorvotra.free;

/**
 * Final, and every member except the constructor is static, so callers use the fields directly and
 * never need an instance.
 */
public final class R$dimen
{
    /**
     * Fields follow case-sensitive name order, not value order. That is why W1_ with its capital
     * letter comes before every lowercase name and why the numbers jump around down the list.
     */
    public static final int W1_ = 2131361793;
    /**
     * Horizontal and vertical screen-edge margins come as a pair of separate ids, so a caller that
     * wants both must look up each one.
     */
    public static final int activity_horizontal_margin = 2131361858;
    public static final int activity_vertical_margin = 2131361859;
    public static final int app_detail_develop_icon_margin_left = 2131361892;
    /**
     * Names keep their spelling exactly as declared, such as girdview here or buttom and pading
     * below. Renaming a field breaks every Java caller that uses the old name.
     */
    public static final int app_detail_girdview_height = 2131361849;
    public static final int app_detail_related_nonet_margin_top = 2131361882;
    public static final int app_detail_similar_image_layout_top = 2131361873;
    public static final int app_detail_similar_image_left = 2131361872;
    public static final int app_detail_similar_image_top = 2131361871;
    public static final int app_feature_head_margin_left = 2131361881;
    public static final int app_feature_icon_margin_left = 2131361900;
    public static final int app_feature_icon_margin_top = 2131361899;
    public static final int app_feature_right_layout_margin_top = 2131361906;
    public static final int app_icon_margin_buttom = 2131361894;
    public static final int app_icon_margin_left = 2131361895;
    public static final int app_icon_margin_top = 2131361893;
    public static final int app_item_right_view1_margin_top = 2131361896;
    public static final int app_item_right_view2_margin_top = 2131361897;
    public static final int app_item_right_view3_margin_top = 2131361898;
    public static final int app_mustpop_list_sizenum_margin_top = 2131361889;
    public static final int app_pager_margin = 2131361842;
    public static final int app_right_layout_margin_top = 2131361905;
    public static final int app_subject_right_layout_margin_top = 2131361908;
    public static final int app_top_icon_margin_buttom = 2131361902;
    public static final int app_top_icon_margin_left = 2131361903;
    public static final int app_top_icon_margin_right = 2131361904;
    public static final int app_top_icon_margin_top = 2131361901;
    public static final int app_top_list_down_margin_top = 2131361909;
    public static final int app_top_list_name_margin_top = 2131361890;
    public static final int app_top_list_sizenum_margin_top = 2131361891;
    public static final int app_top_right_layout_margin_top = 2131361907;
    /**
     * These three ids size parts of a comment dialog: the top padding of its bar and checkbox and
     * the height of its text field.
     */
    public static final int appdetail_comment_dialog_bar_pading_top = 2131361924;
    public static final int appdetail_comment_dialog_checkbox_pading_top = 2131361925;
    public static final int appdetail_comment_dialog_edittext_height = 2131361923;
    public static final int appdetail_item_icon_size = 2131361853;
    public static final int appdetail_similar_item_icon_size = 2131361854;
    public static final int appfeature_recommend_left = 2131361921;
    public static final int appfeature_similar_item_height = 2131361919;
    public static final int appfeature_similar_item_icon_size = 2131361920;
    public static final int appfeature_update_gridview_top = 2131361922;
    public static final int appfeature_update_item_height = 2131361918;
    public static final int appfeature_update_item_icon_size = 2131361917;
    /**
     * The _sp suffix is only part of the name. The int carries no unit, and the unit comes from
     * the resource definition it points to.
     */
    public static final int appmanager_infosize2_sp = 2131361866;
    public static final int appmanager_infosize_sp = 2131361865;
    /**
     * Although many names in this run mention colours, they sit in the dimension group. Read them
     * with dimension getters, not colour getters.
     */
    public static final int b1_dimen = 2131361803;
    public static final int b1b_dimen = 2131361804;
    public static final int b1g = 2131361836;
    public static final int b2_dimen = 2131361805;
    public static final int b2a_dimen = 2131361807;
    public static final int b2b_dimen = 2131361808;
    public static final int b2c_dimen = 2131361809;
    public static final int b2d_dimen = 2131361810;
    public static final int b2e_dimen = 2131361811;
    public static final int b3_dimen = 2131361806;
    public static final int b5a_dimen = 2131361835;
    public static final int blue1_dimen = 2131361823;
    public static final int blue1a_dimen = 2131361824;
    public static final int blue1b_dimen = 2131361825;
    public static final int blue1c_dimen = 2131361826;
    public static final int blue1d_dimen = 2131361827;
    public static final int blue2a_dimen = 2131361828;
    public static final int blue3_dimen = 2131361829;
    public static final int blue3a_dimen = 2131361830;
    public static final int blue3b_dimen = 2131361831;
    public static final int blue4a_dimen = 2131361832;
    public static final int blue4c_dimen = 2131361833;
    /**
     * Card list layouts take an icon size and a separator height from these two entries.
     */
    public static final int card_item_icon_size = 2131361867;
    public static final int card_separator_height = 2131361870;
    /**
     * The com_facebook_ entries size a login view: its four paddings, the gap between its text and
     * compound drawable, and its text size.
     */
    public static final int com_facebook_loginview_compound_drawable_padding = 2131361951;
    public static final int com_facebook_loginview_padding_bottom = 2131361950;
    public static final int com_facebook_loginview_padding_left = 2131361947;
    public static final int com_facebook_loginview_padding_right = 2131361948;
    public static final int com_facebook_loginview_padding_top = 2131361949;
    public static final int com_facebook_loginview_text_size = 2131361952;
    /**
     * Unlike its neighbours, this entry is the picker's place image size, and its value sits apart
     * from the rest of the com_facebook_ group.
     */
    public static final int com_facebook_picker_place_image_size = 2131361792;
    /**
     * Three preset edge sizes for a profile picture view, small, normal and large, each fetched by
     * its own id.
     */
    public static final int com_facebook_profilepictureview_preset_size_large = 2131361955;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131361954;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131361953;
    /**
     * A width and height pair for a profile picture in a settings fragment. A caller needs both
     * ids to size the image fully.
     */
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131361946;
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131361945;
    public static final int common_progress_margin_top = 2131361931;
    public static final int common_speed_margin_buttom = 2131361930;
    public static final int contextual_menu_width = 2131361869;
    /**
     * The number in the name does not fix the size. The value comes from whatever the resource
     * table holds under this id.
     */
    public static final int dip_16 = 2131361915;
    /**
     * Each screen, whether feature, search, common, subject, pop or top, gets its own pair of ids
     * placing a progress indicator and a speed label. Spacing on one screen can therefore change
     * without touching the others.
     */
    public static final int feature_progress_margin_top = 2131361927;
    public static final int feature_speed_margin_buttom = 2131361926;
    public static final int file_divider_height = 2131361864;
    public static final int green1_dimen = 2131361819;
    public static final int green2_dimen = 2131361820;
    public static final int grey1_dimen = 2131361812;
    public static final int grey1a_dimen = 2131361813;
    public static final int grey1b_dimen = 2131361814;
    public static final int grey1c_dimen = 2131361815;
    public static final int grey1d_dimen = 2131361816;
    public static final int grey2_dimen = 2131361817;
    public static final int grey4_dimen = 2131361818;
    public static final int header_bar_height = 2131361916;
    public static final int header_footer_left_right_padding = 2131361840;
    public static final int header_footer_top_bottom_padding = 2131361841;
    public static final int hot_key_height = 2131361850;
    public static final int hot_key_text_size = 2131361851;
    public static final int image_detail_pager_margin = 2131361845;
    public static final int image_thumbnail_size = 2131361843;
    public static final int image_thumbnail_spacing = 2131361844;
    /**
     * The indicator's corner radius, its internal padding and its right padding are three separate
     * lookups.
     */
    public static final int indicator_corner_radius = 2131361838;
    public static final int indicator_internal_padding = 2131361839;
    public static final int indicator_right_padding = 2131361837;
    /**
     * The welcome screens draw their image height, text sizes and top margins from this cluster
     * and the welcome1_ entries further down.
     */
    public static final int inside_welcome3_image_height = 2131361875;
    public static final int list_item_icon_size = 2131361852;
    public static final int main_top = 2131361848;
    public static final int mainacticity_welcome_pagecontril_buttom_margin = 2131361880;
    /**
     * The music detail screen is sized through this cluster: the bottom area height, the outer and
     * inner disk heights, the radius of a progress ring on the disk, and the top margin.
     */
    public static final int music_detail_bottom_height = 2131361939;
    public static final int music_detail_disk_height = 2131361940;
    public static final int music_detail_disk_progress_radius = 2131361942;
    public static final int music_detail_indisk_height = 2131361941;
    public static final int music_detail_margin_top = 2131361938;
    public static final int music_top_header_period_height = 2131361944;
    public static final int mycheckbox_size = 2131361862;
    /**
     * Notification layouts take their app icon size, large icon width and height, and title, body
     * and subtext text sizes from the ids here.
     */
    public static final int notification_appicon_size = 2131361888;
    public static final int notification_large_icon_height = 2131361884;
    public static final int notification_large_icon_width = 2131361883;
    public static final int notification_subtext_size = 2131361887;
    public static final int notification_text_size = 2131361885;
    public static final int notification_title_text_size = 2131361886;
    public static final int pop_progress_margin_top = 2131361935;
    public static final int pop_speed_margin_top = 2131361934;
    public static final int ringtones_banner = 2131361847;
    public static final int ringtones_item_height = 2131361846;
    public static final int search_progress_margin_top = 2131361929;
    public static final int search_speed_margin_buttom = 2131361928;
    public static final int shadow_width = 2131361855;
    public static final int share_item_size = 2131361861;
    /**
     * Offset of a sliding menu. Its value, like every other value here, is resolved at run time
     * from the resources.
     */
    public static final int slidingmenu_offset = 2131361857;
    public static final int sort_popup_menu_width = 2131361863;
    public static final int start_view_height = 2131361856;
    public static final int subject_progress_margin_top = 2131361933;
    public static final int subject_speed_margin_buttom = 2131361932;
    public static final int top_progress_margin_top = 2131361937;
    public static final int top_speed_margin_top = 2131361936;
    /**
     * Margins, step, step text and title sizes for an unknown source screen. As with the others,
     * marging keeps its spelling.
     */
    public static final int unknown_source_marging = 2131361913;
    public static final int unknown_source_marging_top = 2131361914;
    public static final int unknown_source_step = 2131361911;
    public static final int unknown_source_step_text = 2131361912;
    public static final int unknown_source_title = 2131361910;
    public static final int video_grid_item_margin = 2131361860;
    public static final int video_view_height = 2131361868;
    /**
     * Like the colour-named run above, these short coded names are still plain dimension ids.
     */
    public static final int w1_dimen = 2131361794;
    public static final int w1a_dimen = 2131361795;
    public static final int w1b_dimen = 2131361796;
    public static final int w1c_dimen = 2131361797;
    public static final int w1d_dimen = 2131361798;
    public static final int w3_dimen = 2131361799;
    public static final int w4c_dimen = 2131361834;
    public static final int w6_dimen = 2131361800;
    public static final int w6e_dimen = 2131361801;
    public static final int w6f_dimen = 2131361802;
    public static final int wallpaper_detail_tag_height = 2131361943;
    public static final int welcome1_bird_top_margin = 2131361874;
    public static final int welcome1_buttom_text_size = 2131361877;
    public static final int welcome1_image_top_margin = 2131361878;
    public static final int welcome1_text_top_margin = 2131361879;
    public static final int welcome1_top_text_size = 2131361876;
    public static final int y1_dimen = 2131361821;
    public static final int y3c_dimen = 2131361822;
    
    /**
     * Only calls Object's constructor. Any instance created has no state of its own, because every
     * field is static.
     */
    public R$dimen() {
        super();
    }
}

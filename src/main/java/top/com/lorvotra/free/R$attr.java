/*
 * Declares 119 attribute-name constants as consecutive decimal ints from 2130771968 to 2130772086,
 * each one more than the line before, so every name has its own value.
 */
package top.com.lorvotra.free;

public final class R$attr {

    /**
     * 2130771968 in hex is 0x7f010000 (127 × 16^6 + 1 × 16^4 = 2130706432 + 65536), so these
     * decimal literals follow the same hex layout as the ids in the sibling files, with offsets
     * 0x00 to 0x76 in the low bits.
     */
    public static final int ptrRefreshableViewBackground = 2130771968;
    public static final int ptrHeaderBackground = 2130771969;
    public static final int ptrHeaderTextColor = 2130771970;
    public static final int ptrHeaderSubTextColor = 2130771971;
    public static final int ptrMode = 2130771972;
    public static final int ptrShowIndicator = 2130771973;
    public static final int ptrDrawable = 2130771974;
    public static final int ptrDrawableStart = 2130771975;
    public static final int ptrDrawableEnd = 2130771976;
    public static final int ptrOverScroll = 2130771977;
    public static final int ptrHeaderTextAppearance = 2130771978;
    public static final int ptrSubHeaderTextAppearance = 2130771979;
    public static final int ptrAnimationStyle = 2130771980;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
    public static final int ptrListViewExtrasEnabled = 2130771982;
    public static final int ptrRotateDrawableWhilePulling = 2130771983;
    public static final int ptrAdapterViewBackground = 2130771984;
    public static final int ptrDrawableTop = 2130771985;
    public static final int ptrDrawableBottom = 2130771986;
    /**
     * indicatorColor is 2130771987 = 0x7f010013, the 20th value; the ptr-prefixed names above it
     * take offsets 0x00 to 0x12.
     */
    public static final int indicatorColor = 2130771987;
    public static final int underlineColor = 2130771988;
    public static final int dividerColor = 2130771989;
    public static final int indicatorHeight = 2130771990;
    public static final int underlineHeight = 2130771991;
    public static final int pagerDividerPadding = 2130771992;
    public static final int tabPaddingLeftRight = 2130771993;
    public static final int scrollOffset = 2130771994;
    public static final int tabBackground = 2130771995;
    public static final int shouldExpand = 2130771996;
    public static final int pagerTextAllCaps = 2130771997;
    /**
     * mode is 2130771998 = 0x7f01001e; the run from here to slideSelectorDrawable covers offsets
     * 0x1e to 0x2b.
     */
    public static final int mode = 2130771998;
    public static final int viewAbove = 2130771999;
    public static final int viewBehind = 2130772000;
    public static final int behindOffset = 2130772001;
    public static final int behindWidth = 2130772002;
    public static final int behindScrollScale = 2130772003;
    public static final int touchModeAbove = 2130772004;
    public static final int touchModeBehind = 2130772005;
    public static final int shadowDrawable = 2130772006;
    public static final int shadowWidth = 2130772007;
    public static final int slideFadeEnabled = 2130772008;
    public static final int slideFadeDegree = 2130772009;
    public static final int slideSelectorEnabled = 2130772010;
    public static final int slideSelectorDrawable = 2130772011;
    /**
     * hasStickyHeaders and isDrawingListUnderStickyHeader take offsets 0x2c and 0x2d, directly
     * after slideSelectorDrawable at 0x2b.
     */
    public static final int hasStickyHeaders = 2130772012;
    public static final int isDrawingListUnderStickyHeader = 2130772013;
    /**
     * The three sephiroth_-prefixed names keep that prefix as part of the field name; their values
     * 2130772014 to 2130772016 are offsets 0x2e to 0x30.
     */
    public static final int sephiroth_listViewStyle = 2130772014;
    public static final int sephiroth_absHListViewStyle = 2130772015;
    public static final int sephiroth_listPreferredItemWidth = 2130772016;
    /**
     * entries, like every field here, is a compile-time constant, so readers compiled against it
     * hold the literal 2130772017; because values rise by one per line, inserting a field
     * mid-block and renumbering the rest shifts every later value, and readers that were not
     * rebuilt keep the old numbers.
     */
    public static final int entries = 2130772017;
    public static final int dividerWidth = 2130772018;
    public static final int headerDividersEnabled = 2130772019;
    public static final int footerDividersEnabled = 2130772020;
    public static final int overScrollHeader = 2130772021;
    public static final int overScrollFooter = 2130772022;
    public static final int measureWithChild = 2130772023;
    public static final int stackFromRight = 2130772024;
    public static final int transcriptMode = 2130772025;
    public static final int collapsedHeight = 2130772026;
    public static final int shadowHeight = 2130772027;
    public static final int fadeColor = 2130772028;
    public static final int flingVelocity = 2130772029;
    public static final int dragView = 2130772030;
    public static final int marginLeft = 2130772031;
    public static final int dotsize = 2130772032;
    /**
     * feinnobesideMarginLeft and feinnobesideDotsize (offsets 0x41 and 0x42) are separate
     * constants from marginLeft and dotsize just above (0x3f and 0x40), so looking up one name
     * never yields the other's value.
     */
    public static final int feinnobesideMarginLeft = 2130772033;
    public static final int feinnobesideDotsize = 2130772034;
    public static final int minTextSize = 2130772035;
    public static final int precision = 2130772036;
    public static final int sizeToFit = 2130772037;
    /**
     * From show_pictures at 2130772038 (offset 0x46) the names switch to lower_snake_case; Java
     * field names are case sensitive, so title_text (2130772041) and titleText below (2130772073)
     * are two different constants.
     */
    public static final int show_pictures = 2130772038;
    public static final int extra_fields = 2130772039;
    public static final int show_title_bar = 2130772040;
    public static final int title_text = 2130772041;
    public static final int done_button_text = 2130772042;
    public static final int title_bar_background = 2130772043;
    public static final int done_button_background = 2130772044;
    public static final int multi_select = 2130772045;
    public static final int radius_in_meters = 2130772046;
    public static final int results_limit = 2130772047;
    public static final int search_text = 2130772048;
    public static final int show_search_box = 2130772049;
    public static final int confirm_logout = 2130772050;
    public static final int fetch_user_info = 2130772051;
    public static final int login_text = 2130772052;
    public static final int logout_text = 2130772053;
    public static final int preset_size = 2130772054;
    public static final int is_cropped = 2130772055;
    public static final int top_fragment_height = 2130772056;
    /**
     * x_scale_factor and y_scale_factor (2130772057, 2130772058) and top_view_x_scale_factor and
     * top_view_y_scale_factor (2130772065, 2130772066) are four distinct values despite the shared
     * suffixes.
     */
    public static final int x_scale_factor = 2130772057;
    public static final int y_scale_factor = 2130772058;
    public static final int top_fragment_margin_right = 2130772059;
    public static final int top_fragment_margin_bottom = 2130772060;
    public static final int enable_horizontal_alpha_effect = 2130772061;
    public static final int top_view_id = 2130772062;
    public static final int bottom_view_id = 2130772063;
    public static final int top_view_height = 2130772064;
    public static final int top_view_x_scale_factor = 2130772065;
    public static final int top_view_y_scale_factor = 2130772066;
    public static final int top_view_margin_right = 2130772067;
    public static final int top_view_margin_bottom = 2130772068;
    public static final int enable_minimized_horizontal_alpha_effect = 2130772069;
    public static final int border_thickness = 2130772070;
    public static final int border_inside_color = 2130772071;
    public static final int border_outside_color = 2130772072;
    public static final int titleText = 2130772073;
    public static final int typeface = 2130772074;
    public static final int fontFamily = 2130772075;
    public static final int textWeight = 2130772076;
    public static final int textStyle = 2130772077;
    public static final int expandDuration = 2130772078;
    public static final int closeOnClick = 2130772079;
    public static final int totalSpacingDegree = 2130772080;
    public static final int satelliteDistance = 2130772081;
    public static final int mainImage = 2130772082;
    public static final int style = 2130772083;
    public static final int fadeEnabled = 2130772084;
    public static final int outlineEnabled = 2130772085;
    /**
     * outlineColor is 2130772086 = 0x7f010076, the last value; 2130772086 − 2130771968 = 118,
     * which together with the first entry gives the 119 constants.
     */
    public static final int outlineColor = 2130772086;
}

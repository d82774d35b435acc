/*
 * Android style resource IDs, one public static final int per style or theme, for use wherever the
 * Android API takes a style resource, such as Context.setTheme. Every value starts with 0x7f0b:
 * 0x7f marks the app's own package and 0x0b the style type, so only the low 16 bits tell entries
 * apart, and here they run from 0x0000 to 0x0060. The values follow the compiled resource table,
 * not the order of declaration, so a constant is only meaningful while it matches the packaged
 * resources. These are compile-time constants, so callers inline them and a changed value reaches
 * only code that is recompiled.
 */
package top.com.lorvotra.free;

public final class R$style {
    /**
     * This group takes entries 0x0000 to 0x0008 in declaration order, apart from the field at
     * 0x0029.
     */
    public static final int w1_text_style = 0x7f0b0000;
    public static final int w1a_text_style = 0x7f0b0001;
    public static final int w1b_text_style = 0x7f0b0002;
    public static final int w1c_text_style = 0x7f0b0003;
    public static final int w1d_text_style = 0x7f0b0004;
    public static final int w3_text_style = 0x7f0b0005;
    /**
     * Declared among the 0x000x entries but numbered 0x0029, so position in this class says
     * nothing about an ID.
     */
    public static final int w4c_text_style = 0x7f0b0029;
    public static final int w6_text_style = 0x7f0b0006;
    public static final int w6e_text_style = 0x7f0b0007;
    public static final int w6f_text_style = 0x7f0b0008;
    
    /**
     * Entries 0x0009 to 0x0011 follow straight on from the previous group, giving one gapless run
     * from 0x0000 to 0x0011. The last field of this group, at 0x002a, falls outside that run.
     */
    public static final int b1_text_style = 0x7f0b0009;
    public static final int b1b_text_style = 0x7f0b000a;
    public static final int b2_text_style = 0x7f0b000b;
    public static final int b3_text_style = 0x7f0b000c;
    public static final int b2a_text_style = 0x7f0b000d;
    public static final int b2b_text_style = 0x7f0b000e;
    public static final int b2c_text_style = 0x7f0b000f;
    public static final int b2d_text_style = 0x7f0b0010;
    public static final int b2e_text_style = 0x7f0b0011;
    public static final int b5a_text_style = 0x7f0b002a;
    
    /**
     * Value 0x002b comes right after the two out-of-run entries, 0x0029 and 0x002a.
     */
    public static final int text_18_black = 0x7f0b002b;

    /**
     * Entries 0x0012 to 0x0018 pick up the run where the earlier groups stopped at 0x0011.
     */
    public static final int grey1_text_style = 0x7f0b0012;
    public static final int grey1a_text_style = 0x7f0b0013;
    public static final int grey1b_text_style = 0x7f0b0014;
    public static final int grey1c_text_style = 0x7f0b0015;
    public static final int grey1d_text_style = 0x7f0b0016;
    public static final int grey2_text_style = 0x7f0b0017;
    public static final int grey4_text_style = 0x7f0b0018;
    
    /**
     * Entries 0x0019 to 0x001c continue the same run.
     */
    public static final int green1_text_style = 0x7f0b0019;
    public static final int green2_text_style = 0x7f0b001a;
    public static final int y1_text_style = 0x7f0b001b;
    public static final int y3c_text_style = 0x7f0b001c;
    
    /**
     * Entries 0x001d to 0x0026. With 0x0027 and 0x0028 further down, the low run ends at 0x0028.
     */
    public static final int blue1_text_style = 0x7f0b001d;
    public static final int blue1a_text_style = 0x7f0b001e;
    public static final int blue1b_text_style = 0x7f0b001f;
    public static final int blue1c_text_style = 0x7f0b0020;
    public static final int blue1d_text_style = 0x7f0b0021;
    public static final int blue2a_text_style = 0x7f0b0022;
    public static final int blue3_text_style = 0x7f0b0023;
    public static final int blue3a_text_style = 0x7f0b0024;
    public static final int blue3b_text_style = 0x7f0b0025;
    public static final int blue4c_text_style = 0x7f0b0026;

    /**
     * Theme and widget styles from 0x002c up are declared out of numeric order. For example,
     * ButtonBar at 0x002f comes before LorvotraTheme at 0x0039, while 0x002d and 0x002e appear
     * further down. Match a name to its ID by value, not by position.
     */
    public static final int AppBaseTheme = 0x7f0b002c;
    public static final int ButtonBar = 0x7f0b002f;
    public static final int ButtonStyle = 0x7f0b0030;
    public static final int LorvotraTheme = 0x7f0b0039;
    public static final int ListViewScroll = 0x7f0b003b;
    public static final int ListViewStyle = 0x7f0b003d;
    public static final int ExpandableListViewStyle = 0x7f0b003e;
    
    /**
     * These two hold 0x0027 and 0x0028, closing the low run. The rest of this block is scattered
     * between 0x002d and 0x0060.
     */
    public static final int rabbishclear_item_title_style = 0x7f0b0027;
    public static final int rabbishclear_item_subtitle_style = 0x7f0b0028;
    public static final int text_18_ffffff = 0x7f0b0031;
    public static final int rabbishclear_checkbox_style = 0x7f0b0032;
    public static final int JunkListGroupTextStyle = 0x7f0b0034;
    public static final int StatusBar = 0x7f0b0035;
    public static final int StatusBar_EventContent = 0x7f0b0036;
    public static final int StatusBar_EventContent_Title = 0x7f0b0037;
    public static final int StatusBar_EventContent_Time = 0x7f0b0038;
    public static final int TwAPImeThemeWindowTitleBar = 0x7f0b003a;
    public static final int MyStarRatingBar = 0x7f0b0043;
    public static final int reviewsStarRatingBar = 0x7f0b0044;
    public static final int ScoreStarRatingBar = 0x7f0b0059;
    public static final int act_in_anim_no_title = 0x7f0b002d;
    public static final int DialogText = 0x7f0b0041;
    public static final int DialogText_Title = 0x7f0b0042;
    public static final int Animation = 0x7f0b0056;
    public static final int Animations = 0x7f0b0033;
    public static final int dialog_animation = 0x7f0b002e;
    public static final int MainPopAnimation = 0x7f0b0049;
    public static final int popDialogWindowStyle = 0x7f0b004a;
    public static final int CommentProgressBarStyleHorizontal = 0x7f0b0047;
    public static final int DownloadProgressBarStyleHorizontal = 0x7f0b0046;
    public static final int WallpaperDetailDownloadProgressBarStyleHorizontal = 0x7f0b0048;
    public static final int PopupAnimation = 0x7f0b004e;
    public static final int welcomeDialogWindowStyle = 0x7f0b004b;
    public static final int MyCheckBox = 0x7f0b004c;
    public static final int TransparentCheckBox = 0x7f0b004d;
    public static final int TextAppearanceTitle = 0x7f0b004f;
    public static final int PlayerButton = 0x7f0b0050;
    public static final int Holo_SeekBar = 0x7f0b0051;
    public static final int com_facebook_loginview_default_style = 0x7f0b0052;
    public static final int com_facebook_loginview_silver_style = 0x7f0b0053;
    public static final int SearchFilterAnimation = 0x7f0b0054;
    public static final int ThemeNoAnim = 0x7f0b0055;
    public static final int crete_music_dialog = 0x7f0b0057;
    public static final int shadow_white_textview = 0x7f0b0058;
    /**
     * Each layout pair is declared in reverse of its values: layout_wrap is 0x005b and layout_full
     * 0x005a, layout_vertical 0x005d and layout_horizontal 0x005c. The next three reach 0x0060,
     * the highest ID in this class.
     */
    public static final int layout_wrap = 0x7f0b005b;
    public static final int layout_full = 0x7f0b005a;
    public static final int layout_vertical = 0x7f0b005d;
    public static final int layout_horizontal = 0x7f0b005c;
    public static final int layout_registernormal_input_group = 0x7f0b005e;
    public static final int layout_registernormal_input_edittxt_tip = 0x7f0b005f;
    public static final int layout_registernormal_input_edittxt = 0x7f0b0060;
    /**
     * 主题
     */
    public static final int AppTheme = 0x7f0b003c;
    /**
     * Dialog at 0x003f and Dialog_user at 0x0040 follow directly after ExpandableListViewStyle at
     * 0x003e, although they are declared last.
     */
    public static final int Dialog_user = 0x7f0b0040;
    public static final int ThemeAppStartLoadTranslucent = 0x7f0b0045;
    public static final int Dialog = 0x7f0b003f;

}

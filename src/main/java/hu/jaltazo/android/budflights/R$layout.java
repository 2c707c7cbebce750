package hu.jaltazo.android.budflights;

/**
 * Each constant is the resource ID of a layout file, in the form 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x03 for every layout here, then an entry index counting up from zero.
 */
public final class R$layout {
    /**
     * These are compile-time constants, so javac copies the values into every class that reads
     * them. After changing one, recompile the callers or they keep the old ID.
     */
    public static final int aboutscreen=0x7f030000;
    public static final int abs__action_bar_home=0x7f030001;
    public static final int abs__action_bar_tab=0x7f030002;
    public static final int abs__action_bar_tab_bar_view=0x7f030003;
    public static final int abs__action_bar_title_item=0x7f030004;
    public static final int abs__action_menu_item_layout=0x7f030005;
    public static final int abs__action_menu_layout=0x7f030006;
    public static final int abs__action_mode_bar=0x7f030007;
    public static final int abs__action_mode_close_item=0x7f030008;
    public static final int abs__activity_chooser_view=0x7f030009;
    public static final int abs__activity_chooser_view_list_item=0x7f03000a;
    public static final int abs__list_menu_item_checkbox=0x7f03000b;
    public static final int abs__list_menu_item_icon=0x7f03000c;
    public static final int abs__list_menu_item_radio=0x7f03000d;
    public static final int abs__popup_menu_item_layout=0x7f03000e;
    public static final int abs__screen_action_bar=0x7f03000f;
    public static final int abs__screen_action_bar_overlay=0x7f030010;
    public static final int abs__screen_simple=0x7f030011;
    public static final int abs__screen_simple_overlay_action_mode=0x7f030012;
    public static final int abs__search_dropdown_item_icons_2line=0x7f030013;
    public static final int abs__search_view=0x7f030014;
    public static final int abs__simple_dropdown_hint=0x7f030015;
    public static final int action_search=0x7f030016;
    public static final int action_submenu=0x7f030017;
    public static final int budscreen=0x7f030018;
    public static final int detailscreen_details=0x7f030019;
    public static final int detailscreen_modern=0x7f03001a;
    public static final int detailscreen_modern2=0x7f03001b;
    public static final int detailscreen_pager=0x7f03001c;
    public static final int flight_info_listitem_new=0x7f03001d;
    public static final int listviewlayout_portrait=0x7f03001e;
    public static final int map=0x7f03001f;
    public static final int searchscreen=0x7f030020;
    public static final int sherlock_spinner_dropdown_item=0x7f030021;
    public static final int sherlock_spinner_item=0x7f030022;
    public static final int splashscreen=0x7f030023;
    public R$layout() {}
}

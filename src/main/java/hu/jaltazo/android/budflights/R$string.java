package hu.jaltazo.android.budflights;

/**
 * String resource IDs share type byte 0x0b and run without gaps from entry 0x0000 to 0x0057, one
 * per constant.
 */
public final class R$string {
    /**
     * Pass these to Context.getString or a view setter. The int is an ID, not the text, and may be
     * renumbered when resources are rebuilt, so it should not be kept in preferences or saved
     * state.
     */
    public static final int abs__action_bar_home_description=0x7f0b0000;
    public static final int abs__action_bar_up_description=0x7f0b0001;
    public static final int abs__action_menu_overflow_description=0x7f0b0002;
    public static final int abs__action_mode_done=0x7f0b0003;
    public static final int abs__activity_chooser_view_see_all=0x7f0b0004;
    public static final int abs__activitychooserview_choose_application=0x7f0b0005;
    public static final int abs__shareactionprovider_share_with=0x7f0b0006;
    public static final int abs__shareactionprovider_share_with_application=0x7f0b0007;
    /**
     * Declaration order does not follow the numbers: clear is 0x0a while query and search are 0x09
     * and 0x08. Lookups go by value only, so moving a line changes nothing, but editing a value
     * points the name at another string.
     */
    public static final int abs__searchview_description_clear=0x7f0b000a;
    public static final int abs__searchview_description_query=0x7f0b0009;
    public static final int abs__searchview_description_search=0x7f0b0008;
    public static final int abs__searchview_description_submit=0x7f0b000b;
    public static final int abs__searchview_description_voice=0x7f0b000c;
    public static final int abs__activity_chooser_view_dialog_title_default=0x7f0b000d;
    public static final int abs__share_action_provider_share_with=0x7f0b000e;
    /**
     * The app's own strings start at entry 0x000f, right after the fifteen abs__ entries 0x0000 to
     * 0x000e.
     */
    public static final int app_name=0x7f0b000f;
    public static final int creator=0x7f0b0010;
    public static final int flight_landed=0x7f0b0011;
    public static final int flight_departed=0x7f0b0012;
    public static final int flight_delayed=0x7f0b0013;
    public static final int flight_cancelled=0x7f0b0014;
    public static final int flight_notscheduled=0x7f0b0015;
    public static final int actionbar_title_mainscreen=0x7f0b0016;
    public static final int actionbar_title_detailscreen=0x7f0b0017;
    public static final int actionbar_title_mapscreen=0x7f0b0018;
    public static final int actionbar_title_searchscreen=0x7f0b0019;
    public static final int actionbar_title_settingsscreen=0x7f0b001a;
    public static final int actionbar_title_aboutscreen=0x7f0b001b;
    public static final int settings_category_flightlist=0x7f0b001c;
    public static final int settings_initial_arrivals_title=0x7f0b001d;
    public static final int settings_initial_arrivals_summary=0x7f0b001e;
    public static final int settings_compact_title=0x7f0b001f;
    public static final int settings_compact_summary=0x7f0b0020;
    public static final int settings_show_flightnumber_title=0x7f0b0021;
    public static final int settings_show_flightnumber_summary=0x7f0b0022;
    public static final int settings_category_notifications=0x7f0b0023;
    public static final int settings_notificationled_title=0x7f0b0024;
    public static final int settings_notificationsound_title=0x7f0b0025;
    public static final int settings_vibrate_title=0x7f0b0026;
    public static final int settings_category_map=0x7f0b0027;
    public static final int settings_show_terminator_title=0x7f0b0028;
    public static final int settings_show_terminator_summary=0x7f0b0029;
    /**
     * page_arrivals (0x2a) and page_departures (0x2b) are adjacent, as are list_yesterday,
     * list_today and list_tomorrow (0x2c to 0x2e). This adjacency comes only from the current
     * numbering and may not survive a rebuild.
     */
    public static final int page_arrivals=0x7f0b002a;
    public static final int page_departures=0x7f0b002b;
    public static final int list_yesterday=0x7f0b002c;
    public static final int list_today=0x7f0b002d;
    public static final int list_tomorrow=0x7f0b002e;
    public static final int searchbox_hint=0x7f0b002f;
    public static final int dialog_sorry=0x7f0b0030;
    public static final int dialog_no_connection=0x7f0b0031;
    public static final int dialog_cannot_watch=0x7f0b0032;
    public static final int dialog_gcm_not_working=0x7f0b0033;
    public static final int dialog_unknown_coordinate=0x7f0b0034;
    public static final int dialog_unknown_error=0x7f0b0035;
    public static final int menu_mainscreen_update=0x7f0b0036;
    public static final int menu_mainscreen_others=0x7f0b0037;
    public static final int menu_mainscreen_search=0x7f0b0038;
    public static final int menu_mainscreen_budapest=0x7f0b0039;
    public static final int menu_mainscreen_settings=0x7f0b003a;
    public static final int menu_mainscreen_about=0x7f0b003b;
    public static final int menu_detailscreen_showonmap=0x7f0b003c;
    public static final int label_mainscreen_arrivals=0x7f0b003d;
    public static final int label_mainscreen_departures=0x7f0b003e;
    public static final int label_mainscreen_update_dialog=0x7f0b003f;
    public static final int label_mainscreen_watchflight_dialog=0x7f0b0040;
    public static final int label_mainscreen_unwatchflight_dialog=0x7f0b0041;
    public static final int label_detailscreen_plannedtime=0x7f0b0042;
    public static final int label_detailscreen_expectedtime=0x7f0b0043;
    public static final int label_detailscreen_actualtime=0x7f0b0044;
    public static final int label_detailscreen_distance=0x7f0b0045;
    public static final int label_detailscreen_duration=0x7f0b0046;
    public static final int label_detailscreen_airline=0x7f0b0047;
    public static final int label_detailscreen_iata=0x7f0b0048;
    public static final int label_detailscreen_icao=0x7f0b0049;
    public static final int label_detailscreen_flightnumber=0x7f0b004a;
    public static final int label_detailscreen_flightstatus=0x7f0b004b;
    public static final int label_detailscreen_weather=0x7f0b004c;
    public static final int label_detailscreen_local_time=0x7f0b004d;
    public static final int label_about_flightdata=0x7f0b004e;
    public static final int value_about_flightdata=0x7f0b004f;
    public static final int label_about_flagicons=0x7f0b0050;
    public static final int value_about_flagicons=0x7f0b0051;
    public static final int label_about_copyright=0x7f0b0052;
    public static final int toast_operation_failed=0x7f0b0053;
    public static final int cm_add_to_watchlist=0x7f0b0054;
    public static final int cm_remove_from_watchlist=0x7f0b0055;
    public static final int cm_add_to_FlightDiary=0x7f0b0056;
    public static final int cm_show_on_map=0x7f0b0057;
    public R$string() {}
}

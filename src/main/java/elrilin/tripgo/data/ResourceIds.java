/*
 * Holds fixed integer identifiers in two nested holders, one for string entries and one for
 * boolean entries, so other code can refer to them by name instead of by raw number. Every field
 * is a public static final int set from a literal, which makes it a compile-time constant. javac
 * copies the value into each class that reads it, so changing a number here only reaches callers
 * once they are recompiled. Within each holder the names are declared in character order, and the
 * values rise strictly in that same order.
 */
package elrilin.tripgo.data;

/**
 * The class holds no state or behaviour; it only scopes the two holders, and code reaches a value
 * as ResourceIds.StringIds.name or ResourceIds.BoolIds.name.
 */
public final class ResourceIds {
    /**
     * String identifiers, all between 2131820608 and 2131821643. No two fields share a value, so
     * they can serve as distinct case labels in a switch.
     */
    public final static class StringIds {
        /**
         * This entry sorts first because the underscore character comes before lowercase letters
         * in character order; the name is used exactly as it stands.
         */
        public static final int _pattern_w_slasho_traffic = 2131820608;
        /**
         * The abc_ entries fill the consecutive values 2131820613 to 2131820651, one per field, 39
         * in all, ending at abc_toolbar_collapse_description.
         */
        public static final int abc_action_bar_home_description = 2131820613;
        public static final int abc_action_bar_up_description = 2131820614;
        public static final int abc_action_menu_overflow_description = 2131820615;
        public static final int abc_action_mode_done = 2131820616;
        public static final int abc_activity_chooser_view_see_all = 2131820617;
        public static final int abc_activitychooserview_choose_application = 2131820618;
        /**
         * abc_capital_off precedes abc_capital_on because 'f' sorts before 'n', and their values
         * follow that order.
         */
        public static final int abc_capital_off = 2131820619;
        public static final int abc_capital_on = 2131820620;
        public static final int abc_font_family_body_1_material = 2131820621;
        public static final int abc_font_family_body_2_material = 2131820622;
        public static final int abc_font_family_button_material = 2131820623;
        public static final int abc_font_family_caption_material = 2131820624;
        public static final int abc_font_family_display_1_material = 2131820625;
        public static final int abc_font_family_display_2_material = 2131820626;
        public static final int abc_font_family_display_3_material = 2131820627;
        public static final int abc_font_family_display_4_material = 2131820628;
        public static final int abc_font_family_headline_material = 2131820629;
        public static final int abc_font_family_menu_material = 2131820630;
        public static final int abc_font_family_subhead_material = 2131820631;
        public static final int abc_font_family_title_material = 2131820632;
        public static final int abc_menu_alt_shortcut_label = 2131820633;
        public static final int abc_menu_ctrl_shortcut_label = 2131820634;
        public static final int abc_menu_delete_shortcut_label = 2131820635;
        public static final int abc_menu_enter_shortcut_label = 2131820636;
        public static final int abc_menu_function_shortcut_label = 2131820637;
        public static final int abc_menu_meta_shortcut_label = 2131820638;
        public static final int abc_menu_shift_shortcut_label = 2131820639;
        public static final int abc_menu_space_shortcut_label = 2131820640;
        public static final int abc_menu_sym_shortcut_label = 2131820641;
        public static final int abc_prepend_shortcut_label = 2131820642;
        public static final int abc_search_hint = 2131820643;
        public static final int abc_searchview_description_clear = 2131820644;
        public static final int abc_searchview_description_query = 2131820645;
        public static final int abc_searchview_description_search = 2131820646;
        public static final int abc_searchview_description_submit = 2131820647;
        public static final int abc_searchview_description_voice = 2131820648;
        public static final int abc_shareactionprovider_share_with = 2131820649;
        public static final int abc_shareactionprovider_share_with_application = 2131820650;
        public static final int abc_toolbar_collapse_description = 2131820651;
        /**
         * The twelve api_ fields take the unbroken range 2131820715 to 2131820726. The jump from
         * 2131820651 shows that groups are not packed end to end, so no code should compute one id
         * from another by offset.
         */
        public static final int api_departures = 2131820715;
        public static final int api_geocode = 2131820716;
        public static final int api_latest = 2131820717;
        public static final int api_persist_trip = 2131820718;
        public static final int api_regions = 2131820719;
        public static final int api_report_problem = 2131820720;
        public static final int api_routing = 2131820721;
        public static final int api_service = 2131820722;
        public static final int api_skedgoify = 2131820723;
        public static final int api_stops = 2131820724;
        public static final int api_trip = 2131820725;
        public static final int api_waypoint = 2131820726;
        /**
         * Pairs such as arrive_at__pattern and arrive_at__pattern_at__pattern sit on adjacent
         * values, 2131820741 and 2131820742, because the shorter name sorts first.
         */
        public static final int arrive_at__pattern = 2131820741;
        public static final int arrive_at__pattern_at__pattern = 2131820742;
        public static final int call = 2131820814;
        public static final int call__pattern = 2131820815;
        public static final int cancel = 2131820816;
        /**
         * The common_google_play_services_ fields and the two common_ fields after them form one
         * consecutive run of eighteen values, 2131820845 to 2131820862.
         */
        public static final int common_google_play_services_enable_button = 2131820845;
        public static final int common_google_play_services_enable_text = 2131820846;
        public static final int common_google_play_services_enable_title = 2131820847;
        public static final int common_google_play_services_install_button = 2131820848;
        public static final int common_google_play_services_install_text = 2131820849;
        public static final int common_google_play_services_install_title = 2131820850;
        public static final int common_google_play_services_notification_channel_name = 2131820851;
        public static final int common_google_play_services_notification_ticker = 2131820852;
        public static final int common_google_play_services_unknown_issue = 2131820853;
        public static final int common_google_play_services_unsupported_text = 2131820854;
        public static final int common_google_play_services_update_button = 2131820855;
        public static final int common_google_play_services_update_text = 2131820856;
        public static final int common_google_play_services_update_title = 2131820857;
        public static final int common_google_play_services_updating_text = 2131820858;
        public static final int common_google_play_services_wear_update_text = 2131820859;
        public static final int common_open_on_phone = 2131820860;
        public static final int common_signin_button_text = 2131820861;
        public static final int common_signin_button_text_long = 2131820862;
        public static final int destination = 2131820914;
        public static final int for__pattern = 2131821022;
        public static final int get_lyft = 2131821046;
        public static final int gocatch_a_taxi = 2131821064;
        /**
         * The field holds only an int identifier; no key text is stored in this class.
         */
        public static final int google_maps_geocoding_api_key = 2131821069;
        public static final int ingogo_a_taxi = 2131821104;
        /**
         * The four joda_time_android_ fields run from 2131821112 to 2131821115 without a break.
         */
        public static final int joda_time_android_date_time = 2131821112;
        public static final int joda_time_android_preposition_for_date = 2131821113;
        public static final int joda_time_android_preposition_for_time = 2131821114;
        public static final int joda_time_android_relative_time = 2131821115;
        public static final int leave__pattern = 2131821130;
        public static final int leave__pattern_at__pattern = 2131821131;
        public static final int live_traffic = 2131821143;
        public static final int loading_dot_dot_dot = 2131821145;
        public static final int open_lyft = 2131821269;
        public static final int origin = 2131821279;
        /**
         * The place_autocomplete_ and places_ entries together cover 2131821306 to 2131821315
         * consecutively; place_ comes first because the underscore sorts before the s of places.
         */
        public static final int place_autocomplete_clear_button = 2131821306;
        public static final int place_autocomplete_search_hint = 2131821307;
        public static final int places_autocomplete_clear_button = 2131821308;
        public static final int places_autocomplete_label = 2131821309;
        public static final int places_autocomplete_no_results_for_query = 2131821310;
        public static final int places_autocomplete_search_hint = 2131821311;
        public static final int places_cancel = 2131821312;
        public static final int places_powered_by_google = 2131821313;
        public static final int places_search_error = 2131821314;
        public static final int places_try_again = 2131821315;
        public static final int real_minustime = 2131821393;
        public static final int retry = 2131821437;
        public static final int search_menu_title = 2131821473;
        public static final int show_website = 2131821526;
        public static final int status_bar_notification_info_overflow = 2131821559;
        /**
         * The last three string ids, 2131821641 to 2131821643, are consecutive and mark the top of
         * the string range.
         */
        public static final int tripgo_api_version_dev = 2131821641;
        public static final int tripgo_api_version_number = 2131821642;
        public static final int tripgo_api_version_stable = 2131821643;
    }

    /**
     * Boolean identifiers; every value here is lower than every value in StringIds, so the two
     * holders never overlap.
     */
    public static final class BoolIds {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int abc_allow_stacked_button_bar = 2131034113;
        public static final int abc_config_actionMenuItemAllCaps = 2131034114;
        /**
         * The value steps from 2131034114 to 2131034116, so fields in this holder are not
         * contiguous either.
         */
        public static final int are_modes_included_by_default = 2131034116;
    }
}

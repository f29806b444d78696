package com.zaltelin.speakerclock;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int circle_dec_anim = 2130771992;
        public static final int circle_inc_anim = 2130771993;

        private anim() {
        }
    }

    public static final class attr {
        public static final int appWidgetInnerRadius = 2130968638;
        public static final int appWidgetPadding = 2130968639;
        public static final int appWidgetRadius = 2130968640;

        private attr() {
        }
    }

    public static final class array {
        public static final int empty_array = 2130903040;
        public static final int frequency_names = 2130903041;
        public static final int frequency_values = 2130903042;
        public static final int premium_entries = 2130903043;
        public static final int premium_values = 2130903044;
        public static final int speed_entries = 2130903045;
        public static final int speed_values = 2130903046;
        public static final int time_repeated = 2130903047;
        public static final int time_repeated_values = 2130903048;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int blue = 2131099682;
        public static final int dark_blue = 2131099695;
        public static final int green = 2131099742;
        public static final int light_blue_200 = 2131099745;
        public static final int light_blue_50 = 2131099746;
        public static final int light_blue_600 = 2131099747;
        public static final int light_blue_900 = 2131099748;
        public static final int purple = 2131100384;
        public static final int red = 2131100385;
        public static final int teal_200 = 2131100398;
        public static final int white = 2131100401;
        public static final int yellow = 2131100402;

        private color() {
        }
    }

    public static final class dimen {
        public static final int widget_margin = 2131165971;

        private dimen() {
        }
    }

    public static final class string {
        public static final int ScheduleAlert = 2131951616;
        public static final int about = 2131951644;
        public static final int about_text = 2131951645;
        public static final int add_widget = 2131951646;
        public static final int alert_sound_summary_off = 2131951647;
        public static final int alert_sound_summary_on = 2131951648;
        public static final int alert_sound_title = 2131951649;
        public static final int app_name = 2131951651;
        public static final int app_widget_description = 2131951652;
        public static final int appwidget_text = 2131951654;
        public static final int buttonAddDigitalClockWidget = 2131951661;
        public static final int buttonAddWidget = 2131951662;
        public static final int buttonGoDigitalAssistantsText = 2131951663;
        public static final int checkBoxPermissions = 2131951667;
        public static final int choose_alarm_time_dialog = 2131951668;
        public static final int date_text_format_24h = 2131951671;
        public static final int date_text_format_24h_no_seconds = 2131951672;
        public static final int date_text_format_date = 2131951673;
        public static final int feedback = 2131951680;
        public static final int freq_summary = 2131951681;
        public static final int frequency = 2131951682;
        public static final int frequency_title = 2131951683;
        public static final int home_way_button = 2131951685;
        public static final int minute_format_title = 2131951725;
        public static final int minutes_in_full_summary_off = 2131951726;
        public static final int minutes_in_full_summary_on = 2131951727;
        public static final int notification_hour_description = 2131951793;
        public static final int purchasePremium = 2131951800;
        public static final int purchase_bug = 2131951801;
        public static final int purchase_waiting = 2131951802;
        public static final int rating = 2131951803;
        public static final int rights = 2131951804;
        public static final int sayButtonMain = 2131951805;
        public static final int say_the_time_is = 2131951806;
        public static final int say_the_time_is_summary_off = 2131951807;
        public static final int say_the_time_is_summary_on = 2131951808;
        public static final int settings = 2131951813;
        public static final int settings_app = 2131951814;
        public static final int settings_pattern = 2131951815;
        public static final int settings_sound = 2131951816;
        public static final int settings_time_repeat = 2131951817;
        public static final int specify_name_of_day = 2131951820;
        public static final int specify_of_day_off = 2131951821;
        public static final int specify_of_day_on = 2131951822;
        public static final int specify_time_of_day_summary_off = 2131951823;
        public static final int specify_time_of_day_summary_on = 2131951824;
        public static final int specify_time_of_day_title = 2131951825;
        public static final int taking_speed = 2131951828;
        public static final int taking_vol = 2131951829;
        public static final int ver = 2131951832;
        public static final int way_home1 = 2131951833;
        public static final int way_home2 = 2131951834;
        public static final int way_home3 = 2131951835;
        public static final int way_home4 = 2131951836;
        public static final int way_home5 = 2131951837;
        public static final int way_widget1 = 2131951838;
        public static final int way_widget_button = 2131951839;
        public static final int ways_start = 2131951840;
        public static final int ways_start_info = 2131951841;
        public static final int widget_digital_clock_widget = 2131951842;

        private string() {
        }
    }

    public static final class drawable {
        public static final int app_background = 2131230839;
        public static final int app_widget_background = 2131230840;
        public static final int app_widget_inner_view_background = 2131230841;
        public static final int appwidget_button_preview = 2131230842;
        public static final int circle = 2131230853;
        public static final int ic_baseline_60fps_select_24 = 2131230861;
        public static final int ic_baseline_access_time_24 = 2131230862;
        public static final int ic_baseline_av_timer_24 = 2131230863;
        public static final int ic_baseline_speed_24 = 2131230864;
        public static final int ic_baseline_timer_24 = 2131230865;
        public static final int ic_dr1 = 2131230868;
        public static final int ic_dr2 = 2131230869;
        public static final int ic_dr3 = 2131230870;
        public static final int ic_dr4 = 2131230871;
        public static final int ic_dr5 = 2131230872;
        public static final int ic_launcher_foreground = 2131230874;
        public static final int ic_round_hearing_24 = 2131230882;
        public static final int ic_round_volume_up_24 = 2131230883;
        public static final int ic_round_wb_sunny_24 = 2131230884;
        public static final int ic_twotone_card_giftcard_24 = 2131230886;
        public static final int ic_twotone_phonelink_setup_24 = 2131230887;
        public static final int ic_twotone_record_voice_over_24 = 2131230888;
        public static final int ic_twotone_today_24 = 2131230889;
        public static final int info_home_11 = 2131230890;
        public static final int info_home_2 = 2131230891;
        public static final int info_home_3 = 2131230892;
        public static final int progress_bar = 2131230965;
        public static final int rounded_corner = 2131230966;
        public static final int shadow = 2131230967;
        public static final int way_home = 2131230971;
        public static final int way_widget_button = 2131230972;
        public static final int widget_digital_clock = 2131230973;
        public static final int widget_digital_clock_widget = 2131230974;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int assist_service = 2132148224;
        public static final int backup_rules = 2132148225;
        public static final int data_extraction_rules = 2132148226;
        public static final int digital_clock_widget_info = 2132148227;
        public static final int root_preferences = 2132148228;
        public static final int say_widget_provider_info = 2132148229;

        private xml() {
        }
    }

    public static final class layout {
        public static final int about_dialog = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int content_main = 2131492894;
        public static final int digital_clock_widget = 2131492911;
        public static final int fragment_digital_clock_widget = 2131492913;
        public static final int fragment_main = 2131492914;
        public static final int fragment_way_home_button = 2131492915;
        public static final int fragment_way_widget_button = 2131492916;
        public static final int fragment_ways_start_settings = 2131492917;
        public static final int say_widget_provider = 2131493001;
        public static final int time_picker_row = 2131493006;

        private layout() {
        }
    }

    public static final class style {
        public static final int MyDialogTheme = 2132017457;
        public static final int ThemeOverlay_MyApp_PopupTheme = 2132017923;
        public static final int ThemeOverlay_MyApp_Toolbar = 2132017924;
        public static final int Theme_SpeakerClock = 2132017806;
        public static final int Theme_SpeakerClock_AppBarOverlay = 2132017807;
        public static final int Theme_SpeakerClock_AppWidgetContainer = 2132017808;
        public static final int Theme_SpeakerClock_AppWidgetContainerParent = 2132017809;
        public static final int Theme_SpeakerClock_NoActionBar = 2132017810;
        public static final int Theme_SpeakerClock_PopupOverlay = 2132017811;
        public static final int Widget_MyApp_Toolbar = 2132018298;
        public static final int Widget_SpeakerClock_AppWidget_Container = 2132018299;
        public static final int Widget_SpeakerClock_AppWidget_InnerView = 2132018300;

        private style() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131623936;

        private menu() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class mipmap {
        public static final int icon_clock_heb = 2131689472;
        public static final int icon_clock_heb_background = 2131689473;
        public static final int icon_clock_heb_foreground = 2131689474;
        public static final int icon_clock_heb_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int afternoon = 2131886080;
        public static final int and = 2131886081;
        public static final int asra = 2131886082;
        public static final int before_morning = 2131886083;
        public static final int date = 2131886084;
        public static final int demo1 = 2131886085;
        public static final int demo2 = 2131886086;
        public static final int demo3 = 2131886087;
        public static final int demo4 = 2131886088;
        public static final int eight = 2131886089;
        public static final int eleven = 2131886090;
        public static final int evening = 2131886091;
        public static final int fifty = 2131886092;
        public static final int five = 2131886093;
        public static final int forty = 2131886094;
        public static final int four = 2131886095;
        public static final int friday = 2131886096;
        public static final int half = 2131886097;
        public static final int hi = 2131886098;
        public static final int min = 2131886099;
        public static final int minute = 2131886100;
        public static final int minutes = 2131886101;
        public static final int monday = 2131886102;
        public static final int morning = 2131886103;
        public static final int night = 2131886104;
        public static final int nine = 2131886105;
        public static final int noon = 2131886106;
        public static final int notice = 2131886107;
        public static final int one = 2131886108;
        public static final int saturday = 2131886109;
        public static final int seven = 2131886110;
        public static final int six = 2131886111;
        public static final int sunday = 2131886112;
        public static final int ten = 2131886113;
        public static final int the_time_is = 2131886114;
        public static final int thirty = 2131886115;
        public static final int three = 2131886116;
        public static final int thursday = 2131886117;
        public static final int tuesday = 2131886118;
        public static final int twelve = 2131886119;
        public static final int twenty = 2131886120;
        public static final int two = 2131886121;
        public static final int vrva = 2131886122;
        public static final int wednesday = 2131886123;

        private raw() {
        }
    }

    public static final class styleable {
        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static final int AppWidgetAttrs_appWidgetPadding = 1;
        public static final int AppWidgetAttrs_appWidgetRadius = 2;
        public static final int[] AppWidgetAttrs = {R.attr.appWidgetInnerRadius, R.attr.appWidgetPadding, R.attr.appWidgetRadius};

        private styleable() {
        }
    }

    public static final class id {
        public static final int action_digitalClockWidgetFragment_to_waysStartSettingsFragment = 2131296317;
        public static final int action_mainFragment_to_settingsFragment = 2131296320;
        public static final int action_mainFragment_to_waysStartSettingsFragment = 2131296321;
        public static final int action_settingsFragment_to_mainFragment = 2131296327;
        public static final int action_wayHomeButtonFragment_to_waysStartSettingsFragment = 2131296329;
        public static final int action_wayWidgetButtonFragment_to_waysStartSettingsFragment = 2131296330;
        public static final int action_waysStartSettingsFragment_to_digitalClockWidgetFragment = 2131296331;
        public static final int action_waysStartSettingsFragment_to_mainFragment = 2131296332;
        public static final int action_waysStartSettingsFragment_to_wayHomeButtonFragment = 2131296333;
        public static final int action_waysStartSettingsFragment_to_wayWidgetButtonFragment = 2131296334;
        public static final int appwidget_button_off = 2131296348;
        public static final int appwidget_button_on = 2131296349;
        public static final int appwidget_text = 2131296350;
        public static final int buttonAddWidget = 2131296369;
        public static final int buttonGoDigitalAssistants = 2131296370;
        public static final int button_main_frag = 2131296372;
        public static final int button_purchase_full_version = 2131296373;
        public static final int button_settings_sound = 2131296374;
        public static final int button_ways_start = 2131296375;
        public static final int checkBoxPermissions = 2131296389;
        public static final int circle_on_play = 2131296394;
        public static final int dateText = 2131296417;
        public static final int digitalClockWidgetFragment = 2131296431;
        public static final int frag_main = 2131296478;
        public static final int frameLayout = 2131296480;
        public static final int home_way_button = 2131296495;
        public static final int imageView = 2131296505;
        public static final int linearLayout = 2131296524;
        public static final int mainFragment = 2131296530;
        public static final int nav_graph = 2131296592;
        public static final int nav_host_fragment_content_main = 2131296594;
        public static final int progress_Bar_speak_on = 2131296637;
        public static final int progress_bar_purchase = 2131296638;
        public static final int purchaseStatusText = 2131296641;
        public static final int root = 2131296651;
        public static final int settingsFragment = 2131296694;
        public static final int tempText = 2131296752;
        public static final int timePicker = 2131296770;
        public static final int timePickerDescription = 2131296771;
        public static final int timePickerTitle = 2131296772;
        public static final int timeText = 2131296773;
        public static final int toolbar = 2131296778;
        public static final int top_bar_action_about = 2131296781;
        public static final int top_bar_action_rating = 2131296782;
        public static final int top_bar_action_settings = 2131296783;
        public static final int versionName = 2131296798;
        public static final int wayHomeButtonFragment = 2131296808;
        public static final int wayWidgetButtonFragment = 2131296809;
        public static final int waysStartSettingsFragment = 2131296810;
        public static final int widget_button = 2131296812;
        public static final int widget_digital_clock_widget = 2131296813;

        private id() {
        }
    }
}

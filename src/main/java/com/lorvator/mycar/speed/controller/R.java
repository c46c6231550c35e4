package com.lorvator.mycar.speed.controller;

public final class R {
    public static final class anim {
        public static final int cycle=0x7f040000;
        public static final int scale=0x7f040001;
        public static final int shake=0x7f040002;
        public static final int traffic_light_animation=0x7f040003;
    }
    public static final class array {
        public static final int rangeColors=0x7f080000;
        public static final int ranges=0x7f080001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int divisions=0x7f010017;
        public static final int innerRimBorderWidth=0x7f01000f;
        public static final int innerRimWidth=0x7f01000e;
        public static final int needleHeight=0x7f010011;
        public static final int needleWidth=0x7f010010;
        public static final int outerBorderWidth=0x7f01000c;
        public static final int outerRimWidth=0x7f01000d;
        public static final int outerShadowWidth=0x7f01000b;
        public static final int rangeColors=0x7f01001a;
        public static final int rangeValues=0x7f010019;
        public static final int scaleEndAngle=0x7f010016;
        public static final int scaleEndValue=0x7f010014;
        public static final int scalePosition=0x7f010012;
        public static final int scaleStartAngle=0x7f010015;
        public static final int scaleStartValue=0x7f010013;
        public static final int showInnerRim=0x7f010006;
        public static final int showNeedle=0x7f010007;
        public static final int showOuterBorder=0x7f010004;
        public static final int showOuterRim=0x7f010005;
        public static final int showOuterShadow=0x7f010003;
        public static final int showRanges=0x7f010009;
        public static final int showScale=0x7f010008;
        public static final int showText=0x7f01000a;
        public static final int subdivisions=0x7f010018;
        public static final int textShadowColor=0x7f010021;
        public static final int textUnit=0x7f01001e;
        public static final int textUnitColor=0x7f01001f;
        public static final int textUnitSize=0x7f010020;
        public static final int textValue=0x7f01001b;
        public static final int textValueColor=0x7f01001c;
        public static final int textValueSize=0x7f01001d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int anlogue_speed_meter_icon=0x7f020000;
        public static final int background=0x7f020001;
        public static final int backwithborder=0x7f020002;
        public static final int brushed_alu=0x7f020003;
        public static final int brushed_alu2=0x7f020004;
        public static final int buycycle_icon_red_colr=0x7f020005;
        public static final int buycyle_icon_white_color=0x7f020006;
        public static final int car_icon=0x7f020007;
        public static final int car_icon_redcolor=0x7f020008;
        public static final int car_white_colo=0x7f020009;
        public static final int carbon_fibre=0x7f02000a;
        public static final int cicle_blac_color=0x7f02000b;
        public static final int circle_half_white_color=0x7f02000c;
        public static final int circle_red_color=0x7f02000d;
        public static final int circle_shape=0x7f02000e;
        public static final int circle_shape2=0x7f02000f;
        public static final int circle_white_color=0x7f020010;
        public static final int circle_yellow_color=0x7f020011;
        public static final int compass_bg=0x7f020012;
        public static final int compass_bg2=0x7f020013;
        public static final int compass_icon_red_color=0x7f020014;
        public static final int cross_icon=0x7f020015;
        public static final int delete_white_icon=0x7f020016;
        public static final int digital_circle_green_color=0x7f020017;
        public static final int digital_circle_red_color=0x7f020018;
        public static final int digital_circle_yellow_color=0x7f020019;
        public static final int digital_meter_red_color=0x7f02001a;
        public static final int edittext_style_blue_line=0x7f02001b;
        public static final int edittext_style_blue_line_bold=0x7f02001c;
        public static final int edittext_style_new_white_line_bold=0x7f02001d;
        public static final int edittext_style_red_line_curly_corner=0x7f02001e;
        public static final int edittext_style_white_line_bold=0x7f02001f;
        public static final int edittext_style_white_line_bold2=0x7f020020;
        public static final int fade_in_out=0x7f020021;
        public static final int forward_white_icon=0x7f020022;
        public static final int history_icon_red_color=0x7f020023;
        public static final int history_white_icon=0x7f020024;
        public static final int home_flat_white_icon=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int img_compass=0x7f020027;
        public static final int layout_style_blue_bg=0x7f020028;
        public static final int layout_style_new_light_blue_bg=0x7f020029;
        public static final int layout_style_new_white_bg=0x7f02002a;
        public static final int layout_style_white_bg=0x7f02002b;
        public static final int light_alu=0x7f02002c;
        public static final int logo=0x7f02002d;
        public static final int man_icon_red_color=0x7f02002e;
        public static final int man_icon_white_color=0x7f02002f;
        public static final int man_stop_red_coor=0x7f020030;
        public static final int man_stop_white_color=0x7f020031;
        public static final int more_circle_white_icon=0x7f020032;
        public static final int more_flat_white_icon=0x7f020033;
        public static final int needle_compass_red_color=0x7f020034;
        public static final int notification_icon_red_color=0x7f020035;
        public static final int notification_icon_white_color=0x7f020036;
        public static final int refresh_circl_white_icon=0x7f020037;
        public static final int satellite_black_color=0x7f020038;
        public static final int satellite_red_colr=0x7f020039;
        public static final int satellite_white_color=0x7f02003a;
        public static final int satellite_yellow_color=0x7f02003b;
        public static final int scale_white_icon=0x7f02003c;
        public static final int seat_belts_icon_red_color=0x7f02003d;
        public static final int setting_icon_red_color=0x7f02003e;
        public static final int setting_iconwhite=0x7f02003f;
        public static final int share_white_icon=0x7f020040;
        public static final int splash_1=0x7f020041;
        public static final int top_speed_white_color=0x7f020042;
        public static final int traffic_light_black_color=0x7f020043;
        public static final int traffic_light_green_color=0x7f020044;
        public static final int traffic_light_red_color=0x7f020045;
        public static final int traffic_light_yellow_color=0x7f020046;
        public static final int traffic_red_light=0x7f020047;
    }
    public static final class id {
        public static final int Button01=0x7f0c0004;
        public static final int Button02=0x7f0c0005;
        public static final int Button03=0x7f0c001d;
        public static final int Button04=0x7f0c001e;
        public static final int EditText01=0x7f0c0023;
        public static final int EditText02=0x7f0c0024;
        public static final int ImageView01=0x7f0c000b;
        public static final int ImageView02=0x7f0c0017;
        public static final int ImageView03=0x7f0c001b;
        public static final int RelativeLayout01=0x7f0c000f;
        public static final int RelativeLayout02=0x7f0c001f;
        public static final int RelativeLayout03=0x7f0c0020;
        public static final int TextView01=0x7f0c0001;
        public static final int TextView02=0x7f0c0007;
        public static final int TextView03=0x7f0c0015;
        public static final int TextView04=0x7f0c0013;
        public static final int TextView05=0x7f0c0022;
        public static final int action_settings=0x7f0c0025;
        public static final int adView=0x7f0c0010;
        public static final int button1=0x7f0c001c;
        public static final int button2=0x7f0c0021;
        public static final int digital_layout=0x7f0c000e;
        public static final int gauge_view1=0x7f0c000d;
        public static final int gaugeview_layout=0x7f0c0009;
        public static final int imageView1=0x7f0c0002;
        public static final int imageView2=0x7f0c0011;
        public static final int imageView3=0x7f0c000a;
        public static final int imageView4=0x7f0c0014;
        public static final int imageView5=0x7f0c0018;
        public static final int relativeLayout1=0x7f0c0000;
        public static final int relativeLayout2=0x7f0c0003;
        public static final int relativeLayout3=0x7f0c000c;
        public static final int textView1=0x7f0c0006;
        public static final int textView2=0x7f0c0008;
        public static final int textView3=0x7f0c0012;
        public static final int textView4=0x7f0c0016;
        public static final int textView5=0x7f0c001a;
        public static final int textView6=0x7f0c0019;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int activity_login=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int admin_setting_actvty=0x7f030002;
        public static final int alert_dialog_select_scale_type=0x7f030003;
        public static final int alert_dialog_turn_on_gps=0x7f030004;
        public static final int compass_activity=0x7f030005;
        public static final int exit_design=0x7f030006;
        public static final int setting__speed_actvty=0x7f030007;
        public static final int show__setting_actvty=0x7f030008;
        public static final int show__travelling__status_actvty=0x7f030009;
        public static final int splash_activity=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int english_top_alert_beep=0x7f050001;
        public static final int pashoo_top_alert_beep=0x7f050002;
    }
    public static final class string {
        public static final int action_settings=0x7f060008;
        public static final int app_name=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f060000;
        public static final int hello_world=0x7f06000a;
        public static final int s1=0x7f060001;
        public static final int s2=0x7f060002;
        public static final int s3=0x7f060003;
        public static final int s4=0x7f060004;
        public static final int s5=0x7f060005;
        public static final int s6=0x7f060006;
        public static final int s7=0x7f060007;
        public static final int title_activity_admin_setting=0x7f06000b;
        public static final int title_activity_compass_=0x7f06000c;
        public static final int title_activity_login=0x7f06000d;
        public static final int title_activity_setting__speed_=0x7f06000e;
        public static final int title_activity_show__setting_=0x7f06000f;
        public static final int title_activity_show__travelling__status=0x7f060010;
        public static final int title_activity_splash_=0x7f060011;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f0a0000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={0x7f010000,0x7f010001,0x7f010002};
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] GaugeView={0x7f010003,0x7f010004,0x7f010005,0x7f010006,0x7f010007,0x7f010008,0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f,0x7f010010,0x7f010011,0x7f010012,0x7f010013,0x7f010014,0x7f010015,0x7f010016,0x7f010017,0x7f010018,0x7f010019,0x7f01001a,0x7f01001b,0x7f01001c,0x7f01001d,0x7f01001e,0x7f01001f,0x7f010020,0x7f010021};
        public static final int GaugeView_divisions=20;
        public static final int GaugeView_innerRimBorderWidth=12;
        public static final int GaugeView_innerRimWidth=11;
        public static final int GaugeView_needleHeight=14;
        public static final int GaugeView_needleWidth=13;
        public static final int GaugeView_outerBorderWidth=9;
        public static final int GaugeView_outerRimWidth=10;
        public static final int GaugeView_outerShadowWidth=8;
        public static final int GaugeView_rangeColors=23;
        public static final int GaugeView_rangeValues=22;
        public static final int GaugeView_scaleEndAngle=19;
        public static final int GaugeView_scaleEndValue=17;
        public static final int GaugeView_scalePosition=15;
        public static final int GaugeView_scaleStartAngle=18;
        public static final int GaugeView_scaleStartValue=16;
        public static final int GaugeView_showInnerRim=3;
        public static final int GaugeView_showNeedle=4;
        public static final int GaugeView_showOuterBorder=1;
        public static final int GaugeView_showOuterRim=2;
        public static final int GaugeView_showOuterShadow=0;
        public static final int GaugeView_showRanges=6;
        public static final int GaugeView_showScale=5;
        public static final int GaugeView_showText=7;
        public static final int GaugeView_subdivisions=21;
        public static final int GaugeView_textShadowColor=30;
        public static final int GaugeView_textUnit=27;
        public static final int GaugeView_textUnitColor=28;
        public static final int GaugeView_textUnitSize=29;
        public static final int GaugeView_textValue=24;
        public static final int GaugeView_textValueColor=25;
        public static final int GaugeView_textValueSize=26;
    }
}

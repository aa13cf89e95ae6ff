package com.cysanex.cf;

public final class R {
    public static final class anim {
        public static final int exit_to_right = 0x7f040000;
        public static final int flipping = 0x7f040001;
        public static final int flipping2 = 0x7f040002;
        public static final int flipping_back = 0x7f040003;
    }
    public static final class attr {
        /**  Scaffolding attributes for Ads.
         <p>Used within the layout xml. For example,
         
         <pre>
         &lt;com.google.ads.AdView
         xmlns:googleAds="http://schemas.android.com/apk/lib/com.google.ads"
         googleAds:adSize="BANNER"
         googleAds:adUnitId="myAdUnitId"
         .../></pre>
         
         <p>adSize specifies one of the AdSize constants defined
         in the {@link com.google.ads} package. Because an XML reference
         is used, the value of the attribute will be the XML name of the
         constant in all uppercase.
         
         <p>adUnitId is the ad unit ID issued by AdMob.
         */
        public static final int adSize = 0x7f010004;
        /** adSizes is a comma-separated list of AdSize constants
         such as "BANNER, MEDIUM_RECTANGLE, SMART_BANNER".
         All ad sizes listed in the list must specify the same ad unit ID.
         */
        public static final int adSizes = 0x7f010005;
        public static final int adUnitId = 0x7f010006;
        /**  Bearing ("rotation") of the camera when in the default position (0). Sets the
         orientation of the Z axis in degrees clockwise from true north. 
         <p>
         Note that the rotation is relative to the center target. The compass
         will therefore point away from the center (unless this value is a multiple
         of 360).
         <p>
         May be a floating point value, such as <code>"90"</code>.
         <p>
         Attribute names should match fields in the <code>CameraPosition</code> class.
         
         <p>Must be a floating point value, such as "<code>90</code>".
         */
        public static final int cameraBearing = 0x7f010014;
        /**  Target (center screen) location for the camera. Sets the latitude of the target.
         <p>
         May be a floating point value, such as <code>"51.5"</code> or <code>"50"</code>.
         
         <p>Must be a string representing a floating point value,
         such as "<code>exampleString</code>".
         */
        public static final int cameraTargetLat = 0x7f010015;
        /**  Target (center screen) location for the camera. Sets the longitude of the target.
         <p>
         May be a floating point value, such as <code>"-0.127"</code> or <code>"-1"</code>.
         
         <p>Must be a string representing a floating point value,
         such as "<code>exampleString</code>".
         */
        public static final int cameraTargetLng = 0x7f010016;
        /**  Angle, in degrees, of the camera from the nadir (directly facing the Earth). See
         {@link GoogleMap#moveCamera} for details of the limits for this value. 
         <p>
         May be a floating point value, such as <code>"30"</code>.
         
         <p>Must be a floating point value, such as "<code>30</code>".
         */
        public static final int cameraTilt = 0x7f010017;
        /**  Zoom level near the center of the screen. See {@link GoogleMap#moveCamera} for the
         definition of the camera's zoom property and the range of acceptable values.
         <p>A difference of 1 in the zoom property doubles or halves the scale of the map.
         <p>
         May be a floating point value, such as <code>"2"</code>.
         
         <p>Must be a floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraZoom = 0x7f010018;
        public static final int centered = 0x7f010000;
        public static final int clipPadding = 0x7f010021;
        public static final int confirm_logout = 0x7f010034;
        public static final int done_button_background = 0x7f01003e;
        public static final int done_button_text = 0x7f01003c;
        public static final int extra_fields = 0x7f010039;
        /**  Color of Page Titles when they are on-center when used together with a {@link com.viewpagerindicator.TitlePageIndicator}.
         
         <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         "<code>#<i>aarrggbb</i></code>".
         */
        public static final int selectedColor = 0x7f010001;
        public static final int strokeWidth = 0x7f010002;
        public static final int unselectedColor = 0x7f010003;
        public static final int fillColor = 0x7f010007;
        public static final int footerColor = 0x7f010022;
        public static final int footerIndicatorHeight = 0x7f010025;
        public static final int footerIndicatorStyle = 0x7f010024;
        public static final int footerIndicatorUnderlinePadding = 0x7f010026;
        public static final int footerLineHeight = 0x7f010023;
        public static final int footerPadding = 0x7f010027;
        public static final int pageColor = 0x7f010008;
        public static final int radius = 0x7f010009;
        public static final int snap = 0x7f01000a;
        public static final int strokeColor = 0x7f01000b;
        public static final int lineWidth = 0x7f010011;
        public static final int gapWidth = 0x7f010012;
        /**  Width of the image
         
         <p>This must be a dimension value, suffixed with an
         optional <a
         href="http://developer.android.com/guide/topics/resources/more-resources.html#Dimension">unit
         identifier</a>, such as "<code>10dp</code>".
         */
        public static final int imageWidth = 0x7f01000c;
        /**  Height of the image
         
         <p>This must be a dimension value, suffixed with an
         optional <a
         href="http://developer.android.com/guide/topics/resources/more-resources.html#Dimension">unit
         identifier</a>, such as "<code>10dp</code>".
         */
        public static final int imageHeight = 0x7f01000d;
        /**  Set to true if you want coverflow to include reflection
         
         <p>Must be a boolean value, either "<code>true</code>" or
         "<code>false</code>".
         */
        public static final int withReflection = 0x7f01000e;
        /**  Gap between image and tis reflection
         
         <p>This must be a dimension value, suffixed with an
         optional <a
         href="http://developer.android.com/guide/topics/resources/more-resources.html#Dimension">unit
         identifier</a>, such as "<code>10dp</code>".
         */
        public static final int reflectionGap = 0x7f01000f;
        public static final int imageReflectionRatio = 0x7f010010;
        public static final int is_cropped = 0x7f010044;
        public static final int fetch_user_info = 0x7f010035;
        public static final int login_text = 0x7f010036;
        public static final int logout_text = 0x7f010037;
        public static final int mapType = 0x7f010013;
        public static final int multi_select = 0x7f010033;
        public static final int preset_size = 0x7f010043;
        public static final int radius_in_meters = 0x7f01003f;
        public static final int results_limit = 0x7f010040;
        public static final int search_text = 0x7f010041;
        public static final int selectedBold = 0x7f010028;
        public static final int show_pictures = 0x7f010038;
        public static final int show_search_box = 0x7f010042;
        public static final int show_title_bar = 0x7f01003a;
        public static final int titlePadding = 0x7f010029;
        public static final int title_bar_background = 0x7f01003d;
        public static final int title_text = 0x7f01003b;
        public static final int topPadding = 0x7f01002a;
        public static final int uiCompass = 0x7f010019;
        public static final int uiRotateGestures = 0x7f01001a;
        public static final int uiScrollGestures = 0x7f01001b;
        public static final int uiTiltGestures = 0x7f01001c;
        public static final int uiZoomControls = 0x7f01001d;
        public static final int uiZoomGestures = 0x7f01001e;
        public static final int useViewLifecycle = 0x7f01001f;
        public static final int vpiCirclePageIndicatorStyle = 0x7f01002e;
        public static final int vpiLinePageIndicatorStyle = 0x7f01002f;
        public static final int vpiTabPageIndicatorStyle = 0x7f010031;
        public static final int vpiTitlePageIndicatorStyle = 0x7f010030;
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f010032;
        public static final int zOrderOnTop = 0x7f010020;
        public static final int fadeDelay = 0x7f01002c;
        public static final int fadeLength = 0x7f01002d;
        public static final int fades = 0x7f01002b;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f050000;
        public static final int default_circle_indicator_snap = 0x7f050001;
        public static final int default_line_indicator_centered = 0x7f050002;
        public static final int default_rect_indicator_centered = 0x7f050003;
        public static final int default_title_indicator_selected_bold = 0x7f050004;
        /**  Default value for the UnderlinePageIndicator's fades attribute.
         Used in {@link com.viewpagerindicator.UnderlinePageIndicator}.
         True represents that the Indicator should fade when not used. */
        public static final int default_underline_indicator_fades = 0x7f050005;
    }
    public static final class color {
        public static final int black = 0x7f060000;
        public static final int cfblue = 0x7f060001;
        public static final int cfgray = 0x7f060002;
        public static final int cfgreen = 0x7f060003;
        public static final int cfred = 0x7f060004;
        public static final int com_facebook_blue = 0x7f060005;
        public static final int com_facebook_loginview_text_color = 0x7f060006;
        public static final int com_facebook_picker_search_bar_background = 0x7f060007;
        public static final int com_facebook_picker_search_bar_text = 0x7f060008;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f060009;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f06000a;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f06000b;
        public static final int common_action_bar_splitter = 0x7f06000c;
        public static final int common_signin_btn_dark_text_default = 0x7f06000d;
        public static final int common_signin_btn_dark_text_disabled = 0x7f06000e;
        public static final int common_signin_btn_dark_text_focused = 0x7f06000f;
        public static final int common_signin_btn_dark_text_pressed = 0x7f060010;
        public static final int common_signin_btn_default_background = 0x7f060011;
        public static final int common_signin_btn_light_text_default = 0x7f060012;
        public static final int common_signin_btn_light_text_disabled = 0x7f060013;
        public static final int common_signin_btn_light_text_focused = 0x7f060014;
        public static final int common_signin_btn_light_text_pressed = 0x7f060015;
        public static final int default_circle_indicator_fill_color = 0x7f060016;
        public static final int default_circle_indicator_page_color = 0x7f060017;
        public static final int default_circle_indicator_stroke_color = 0x7f060018;
        public static final int default_line_indicator_selected_color = 0x7f060019;
        public static final int default_line_indicator_unselected_color = 0x7f06001a;
        public static final int default_rect_indicator_selected_color = 0x7f06001b;
        public static final int default_rect_indicator_unselected_color = 0x7f06001c;
        public static final int default_title_indicator_footer_color = 0x7f06001d;
        public static final int default_title_indicator_selected_color = 0x7f06001e;
        public static final int default_title_indicator_text_color = 0x7f06001f;
        public static final int default_underline_indicator_selected_color = 0x7f060020;
        public static final int gray = 0x7f060021;
        public static final int light_gray = 0x7f060022;
        public static final int loto_adauga_combinatie = 0x7f060023;
        public static final int slight_white = 0x7f060024;
        public static final int somegray = 0x7f060025;
        public static final int transparent = 0x7f060026;
        public static final int vpi__background_holo_dark = 0x7f060027;
        public static final int vpi__background_holo_light = 0x7f060028;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060029;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f06002a;
        public static final int vpi__bright_foreground_holo_dark = 0x7f06002b;
        public static final int vpi__bright_foreground_holo_light = 0x7f06002c;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f06002d;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f06002e;
        public static final int white = 0x7f06002f;
        public static final int common_signin_btn_text_dark = 0x7f060030;
        public static final int common_signin_btn_text_light = 0x7f060031;
        public static final int vpi__dark_theme = 0x7f060032;
        public static final int vpi__light_theme = 0x7f060033;
    }
    public static final class dimen {
        public static final int com_facebook_loginview_compound_drawable_padding = 0x7f080000;
        public static final int com_facebook_loginview_padding_bottom = 0x7f080001;
        public static final int com_facebook_loginview_padding_left = 0x7f080002;
        public static final int com_facebook_loginview_padding_right = 0x7f080003;
        public static final int com_facebook_loginview_padding_top = 0x7f080004;
        public static final int com_facebook_loginview_text_size = 0x7f080005;
        public static final int com_facebook_picker_divider_width = 0x7f08001d;
        public static final int com_facebook_picker_place_image_size = 0x7f080006;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f080007;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f080008;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f080009;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f08000a;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f08000b;
        public static final int default_circle_indicator_radius = 0x7f08000c;
        public static final int default_circle_indicator_stroke_width = 0x7f08000d;
        public static final int default_line_indicator_gap_width = 0x7f08000e;
        public static final int default_line_indicator_line_width = 0x7f08000f;
        public static final int default_line_indicator_stroke_width = 0x7f080010;
        public static final int default_rect_indicator_gap_width = 0x7f080011;
        public static final int default_rect_indicator_stroke_width = 0x7f080012;
        public static final int default_rect_indicator_width = 0x7f080013;
        public static final int default_title_indicator_clip_padding = 0x7f080014;
        public static final int default_title_indicator_footer_indicator_height = 0x7f080015;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f080016;
        public static final int default_title_indicator_footer_line_height = 0x7f080017;
        public static final int default_title_indicator_footer_padding = 0x7f080018;
        public static final int default_title_indicator_text_size = 0x7f080019;
        public static final int default_title_indicator_title_padding = 0x7f08001a;
        public static final int default_title_indicator_top_padding = 0x7f08001b;
        public static final int loto_numbers_buble_size = 0x7f08001c;
    }
    public static final class drawable {
        public static final int adauga_lista = 0x7f020000;
        public static final int adauga_lista_icon = 0x7f020001;
        public static final int adauga_loto = 0x7f020002;
        public static final int alc = 0x7f020003;
        public static final int alc1 = 0x7f020004;
        public static final int alc2 = 0x7f020005;
        public static final int alege_magazin = 0x7f020006;
        public static final int all_combs = 0x7f020007;
        public static final int am_back = 0x7f020008;
        public static final int av = 0x7f020009;
        public static final int bacanie = 0x7f02000a;
        public static final int back1 = 0x7f02000b;
        public static final int back1_stores_cut = 0x7f02000c;
        public static final int back_button = 0x7f02000d;
        public static final int back_catalog_clasic = 0x7f02000e;
        public static final int back_catalog_interactiv = 0x7f02000f;
        public static final int bad = 0x7f020010;
        public static final int bauturi = 0x7f020011;
        public static final int bebe = 0x7f020012;
        public static final int bg_catalog_blue = 0x7f020013;
        public static final int bg_catalog_green = 0x7f020014;
        public static final int bg_catalog_red = 0x7f020015;
        public static final int bg_catalog_yellow = 0x7f020016;
        public static final int bg_ico_catalog = 0x7f020017;
        public static final int bg_lista = 0x7f020018;
        public static final int black_transparent = 0x7f020019;
        public static final int blue_flag = 0x7f02001a;
        public static final int brand0 = 0x7f02001b;
        public static final int brand1 = 0x7f02001c;
        public static final int brand2 = 0x7f02001d;
        public static final int brand3 = 0x7f02001e;
        public static final int brand4 = 0x7f02001f;
        public static final int brand5 = 0x7f020020;
        public static final int brand6 = 0x7f020021;
        public static final int brand7 = 0x7f020022;
        public static final int brand_dragger = 0x7f020023;
        public static final int brand_filiera = 0x7f020024;
        public static final int brand_home = 0x7f020025;
        public static final int brand_no = 0x7f020026;
        public static final int brand_proprie = 0x7f020027;
        public static final int brand_reflets = 0x7f020028;
        public static final int brand_tex = 0x7f020029;
        public static final int branzeturi = 0x7f02002a;
        public static final int bricolaj = 0x7f02002b;
        public static final int btn_loto_ad = 0x7f02002c;
        public static final int btn_loto_tot = 0x7f02002d;
        public static final int button_adauga_combinatie = 0x7f02002e;
        public static final int button_red_shape = 0x7f02002f;
        public static final int carne = 0x7f020030;
        public static final int carrefour_blue = 0x7f020031;
        public static final int carrefour_green = 0x7f020032;
        public static final int carrefour_red = 0x7f020033;
        public static final int cat_blue = 0x7f020034;
        public static final int cat_green = 0x7f020035;
        public static final int catalog_blue = 0x7f020036;
        public static final int catalog_carrefour = 0x7f020037;
        public static final int catalog_green = 0x7f020038;
        public static final int catalog_interactiv = 0x7f020039;
        public static final int catalog_list_cell = 0x7f02003a;
        public static final int city_cell_blue = 0x7f02003b;
        public static final int city_cell_green = 0x7f02003c;
        public static final int city_cell_red = 0x7f02003d;
        public static final int clean_navbar = 0x7f02003e;
        public static final int clist_back = 0x7f02003f;
        public static final int clist_thumb = 0x7f020040;
        public static final int closest = 0x7f020041;
        public static final int closest_store_button = 0x7f020042;
        public static final int closest_stores_panel = 0x7f020043;
        public static final int cofetarie = 0x7f020044;
        public static final int com_facebook_button_blue = 0x7f020045;
        public static final int com_facebook_button_blue_focused = 0x7f020046;
        public static final int com_facebook_button_blue_normal = 0x7f020047;
        public static final int com_facebook_button_blue_pressed = 0x7f020048;
        public static final int com_facebook_button_check = 0x7f020049;
        public static final int com_facebook_button_check_off = 0x7f02004a;
        public static final int com_facebook_button_check_on = 0x7f02004b;
        public static final int com_facebook_button_grey_focused = 0x7f02004c;
        public static final int com_facebook_button_grey_normal = 0x7f02004d;
        public static final int com_facebook_button_grey_pressed = 0x7f02004e;
        public static final int com_facebook_close = 0x7f02004f;
        public static final int com_facebook_inverse_icon = 0x7f020050;
        public static final int com_facebook_list_divider = 0x7f020051;
        public static final int com_facebook_list_section_header_background = 0x7f020052;
        public static final int com_facebook_loginbutton_silver = 0x7f020053;
        public static final int com_facebook_logo = 0x7f020054;
        public static final int com_facebook_picker_default_separator_color = 0x7f02011f;
        public static final int com_facebook_picker_item_background = 0x7f020055;
        public static final int com_facebook_picker_list_focused = 0x7f020056;
        public static final int com_facebook_picker_list_longpressed = 0x7f020057;
        public static final int com_facebook_picker_list_pressed = 0x7f020058;
        public static final int com_facebook_picker_list_selector = 0x7f020059;
        public static final int com_facebook_picker_list_selector_background_transition = 0x7f02005a;
        public static final int com_facebook_picker_list_selector_disabled = 0x7f02005b;
        public static final int com_facebook_picker_magnifier = 0x7f02005c;
        public static final int com_facebook_picker_top_button = 0x7f02005d;
        public static final int com_facebook_place_default_icon = 0x7f02005e;
        public static final int com_facebook_profile_default_icon = 0x7f02005f;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020060;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020061;
        public static final int com_facebook_top_background = 0x7f020062;
        public static final int com_facebook_top_button = 0x7f020063;
        public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f020064;
        public static final int common_signin_btn_icon_dark = 0x7f020065;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020066;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020067;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020068;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020069;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02006a;
        public static final int common_signin_btn_icon_focus_light = 0x7f02006b;
        public static final int common_signin_btn_icon_light = 0x7f02006c;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02006d;
        public static final int common_signin_btn_icon_normal_light = 0x7f02006e;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02006f;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020070;
        public static final int common_signin_btn_text_dark = 0x7f020071;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020072;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020073;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020074;
        public static final int common_signin_btn_text_disabled_light = 0x7f020075;
        public static final int common_signin_btn_text_focus_dark = 0x7f020076;
        public static final int common_signin_btn_text_focus_light = 0x7f020077;
        public static final int common_signin_btn_text_light = 0x7f020078;
        public static final int common_signin_btn_text_normal_dark = 0x7f020079;
        public static final int common_signin_btn_text_normal_light = 0x7f02007a;
        public static final int common_signin_btn_text_pressed_dark = 0x7f02007b;
        public static final int common_signin_btn_text_pressed_light = 0x7f02007c;
        public static final int compass_back = 0x7f02007d;
        public static final int compass_new = 0x7f02007e;
        public static final int congelate = 0x7f02007f;
        public static final int constanta = 0x7f020080;
        public static final int copii = 0x7f020081;
        public static final int cosmetice = 0x7f020082;
        public static final int delimitator = 0x7f020083;
        public static final int ea = 0x7f020084;
        public static final int el = 0x7f020085;
        public static final int electrocasnice_mari = 0x7f020086;
        public static final int electrocasnice_mici = 0x7f020087;
        public static final int exgreen = 0x7f020088;
        public static final int facebook_share = 0x7f020089;
        public static final int fructe = 0x7f02008a;
        public static final int green_flag = 0x7f02008b;
        public static final int half_handle = 0x7f02008c;
        public static final int header_blue = 0x7f02008d;
        public static final int help = 0x7f02008e;
        public static final int help_page_1 = 0x7f02008f;
        public static final int help_page_2 = 0x7f020090;
        public static final int home = 0x7f020091;
        public static final int hyblue = 0x7f020092;
        public static final int iaurturi = 0x7f020093;
        public static final int ic_action_search = 0x7f020094;
        public static final int ic_launcher = 0x7f020095;
        public static final int ic_plusone_medium_off_client = 0x7f020096;
        public static final int ic_plusone_small_off_client = 0x7f020097;
        public static final int ic_plusone_standard_off_client = 0x7f020098;
        public static final int ic_plusone_tall_off_client = 0x7f020099;
        public static final int icon = 0x7f02009a;
        public static final int icon_catalog_alimentare = 0x7f02009b;
        public static final int icon_catalog_bazar = 0x7f02009c;
        public static final int icon_catalog_confectii_incaltaminte = 0x7f02009d;
        public static final int icon_catalog_electronice_electrocasnice = 0x7f02009e;
        public static final int icon_catalog_intretinere_igiena = 0x7f02009f;
        public static final int icon_catalog_produse_proaspat = 0x7f0200a0;
        public static final int intretinerea_casei = 0x7f0200a1;
        public static final int it = 0x7f0200a2;
        public static final int jucarii = 0x7f0200a3;
        public static final int lcs = 0x7f0200a4;
        public static final int lista_blue = 0x7f0200a5;
        public static final int lista_de_cumparaturi = 0x7f0200a6;
        public static final int lista_green = 0x7f0200a7;
        public static final int loading = 0x7f0200a8;
        public static final int logo2 = 0x7f0200a9;
        public static final int logo3 = 0x7f0200aa;
        public static final int logo_cf = 0x7f0200ab;
        public static final int loto = 0x7f0200ac;
        public static final int loto_back = 0x7f0200ad;
        public static final int loto_blue = 0x7f0200ae;
        public static final int loto_flower = 0x7f0200af;
        public static final int loto_green = 0x7f0200b0;
        public static final int loto_image = 0x7f0200b1;
        public static final int loto_inapoi = 0x7f0200b2;
        public static final int loto_left = 0x7f0200b3;
        public static final int loto_red = 0x7f0200b4;
        public static final int loto_right = 0x7f0200b5;
        public static final int loto_round_blue = 0x7f0200b6;
        public static final int loto_salveaza = 0x7f0200b7;
        public static final int loto_shadow = 0x7f0200b8;
        public static final int loto_view_back = 0x7f0200b9;
        public static final int magazinul_blue = 0x7f0200ba;
        public static final int magazinul_green = 0x7f0200bb;
        public static final int main_compass1 = 0x7f0200bc;
        public static final int main_compass2 = 0x7f0200bd;
        public static final int main_compass3 = 0x7f0200be;
        public static final int main_navbar = 0x7f0200bf;
        public static final int main_navbar2 = 0x7f0200c0;
        public static final int main_section_back = 0x7f0200c1;
        public static final int main_section_map = 0x7f0200c2;
        public static final int map_background = 0x7f0200c3;
        public static final int mapshade = 0x7f0200c4;
        public static final int marci_carrefour = 0x7f0200c5;
        public static final int marcile_blue = 0x7f0200c6;
        public static final int marcile_green = 0x7f0200c7;
        public static final int mared = 0x7f0200c8;
        public static final int menaj = 0x7f0200c9;
        public static final int mezeluri = 0x7f0200ca;
        public static final int modul_loto_bg = 0x7f0200cb;
        public static final int module_blue = 0x7f0200cc;
        public static final int module_green = 0x7f0200cd;
        public static final int navbar_blue = 0x7f0200ce;
        public static final int pager_catalog = 0x7f0200cf;
        public static final int pager_grup_cf = 0x7f0200d0;
        public static final int pager_lista = 0x7f0200d1;
        public static final int pager_loto = 0x7f0200d2;
        public static final int pager_magazin = 0x7f0200d3;
        public static final int pager_marci = 0x7f0200d4;
        public static final int papetarie = 0x7f0200d5;
        public static final int pdf_icon = 0x7f0200d6;
        public static final int product_banner = 0x7f0200d7;
        public static final int product_bottom = 0x7f0200d8;
        public static final int product_default_banner = 0x7f0200d9;
        public static final int ql = 0x7f0200da;
        public static final int ql_empty = 0x7f0200db;
        public static final int ql_inner = 0x7f0200dc;
        public static final int qr_ch = 0x7f0200dd;
        public static final int red_flag = 0x7f0200de;
        public static final int refrigerate = 0x7f0200df;
        public static final int ruler = 0x7f0200e0;
        public static final int ruler_bottom = 0x7f0200e1;
        public static final int ruler_middle = 0x7f0200e2;
        public static final int ruler_top = 0x7f0200e3;
        public static final int sback = 0x7f0200e4;
        public static final int sblue = 0x7f0200e5;
        public static final int scat_blue = 0x7f0200e6;
        public static final int scat_green = 0x7f0200e7;
        public static final int share_fb = 0x7f0200e8;
        public static final int sl_arrow = 0x7f0200e9;
        public static final int sl_back = 0x7f0200ea;
        public static final int sl_button1 = 0x7f0200eb;
        public static final int sl_button1b = 0x7f0200ec;
        public static final int sl_button1t = 0x7f0200ed;
        public static final int sl_button2 = 0x7f0200ee;
        public static final int sl_button2b = 0x7f0200ef;
        public static final int sl_button2t = 0x7f0200f0;
        public static final int sl_button3b = 0x7f0200f1;
        public static final int sl_button3t = 0x7f0200f2;
        public static final int sl_button4b = 0x7f0200f3;
        public static final int sl_button4t = 0x7f0200f4;
        public static final int sl_delete = 0x7f0200f5;
        public static final int sl_name = 0x7f0200f6;
        public static final int sl_view_back = 0x7f0200f7;
        public static final int sline = 0x7f0200f8;
        public static final int splash_carrefour = 0x7f0200f9;
        public static final int splash_express = 0x7f0200fa;
        public static final int splash_market = 0x7f0200fb;
        public static final int sth = 0x7f0200fc;
        public static final int store_button_background_selector = 0x7f0200fd;
        public static final int store_callout = 0x7f0200fe;
        public static final int store_image = 0x7f0200ff;
        public static final int store_infowindow = 0x7f020100;
        public static final int store_locator = 0x7f020101;
        public static final int store_logo = 0x7f020102;
        public static final int store_tab_idle = 0x7f020103;
        public static final int store_tab_selected = 0x7f020104;
        public static final int stores_home = 0x7f020105;
        public static final int stores_search_et = 0x7f020106;
        public static final int stores_tab_carrefour = 0x7f020107;
        public static final int stores_tab_express = 0x7f020108;
        public static final int stores_tab_market = 0x7f020109;
        public static final int telecom = 0x7f02010a;
        public static final int tex_poza = 0x7f02010b;
        public static final int top_arrow_down = 0x7f02010c;
        public static final int top_arrow_downx = 0x7f02010d;
        public static final int top_arrow_up = 0x7f02010e;
        public static final int top_arrow_upx = 0x7f02010f;
        public static final int tu_esti_aici = 0x7f020110;
        public static final int upin = 0x7f020111;
        public static final int user_pin = 0x7f020112;
        public static final int vline = 0x7f020113;
        public static final int vpi__tab_indicator = 0x7f020114;
        public static final int vpi__tab_selected_focused_holo = 0x7f020115;
        public static final int vpi__tab_selected_holo = 0x7f020116;
        public static final int vpi__tab_selected_pressed_holo = 0x7f020117;
        public static final int vpi__tab_unselected_focused_holo = 0x7f020118;
        public static final int vpi__tab_unselected_holo = 0x7f020119;
        public static final int vpi__tab_unselected_pressed_holo = 0x7f02011a;
        public static final int vtline = 0x7f02011b;
        public static final int xblue = 0x7f02011c;
        public static final int xred = 0x7f02011d;
        public static final int you_are_here = 0x7f02011e;
    }
    public static final class id {
        public static final int adauga_combinatii_button = 0x7f07006a;
        public static final int add = 0x7f070042;
        public static final int add_l = 0x7f070041;
        public static final int add_list = 0x7f0700ed;
        public static final int alege_magazin_button = 0x7f070016;
        public static final int alege_magazin_container = 0x7f070013;
        public static final int alspacer = 0x7f07004d;
        public static final int am = 0x7f0700f3;
        public static final int arrow = 0x7f0700eb;
        public static final int arrow_down = 0x7f07002e;
        public static final int arrow_up = 0x7f070033;
        public static final int atl_l = 0x7f07004b;
        public static final int atltv = 0x7f07004c;
        public static final int atv2 = 0x7f07006b;
        public static final int back = 0x7f070025;
        public static final int basket = 0x7f070043;
        public static final int bile_loto = 0x7f0700cf;
        public static final int blue = 0x7f070072;
        public static final int bluetv1 = 0x7f070073;
        public static final int bluetv2 = 0x7f070074;
        public static final int bottom_buttons = 0x7f07009b;
        public static final int bottom_container = 0x7f070087;
        public static final int brands = 0x7f07001a;
        public static final int btm = 0x7f070075;
        public static final int btm_back = 0x7f070076;
        public static final int btm_save = 0x7f070077;
        public static final int btn_add_comb = 0x7f0700d0;
        public static final int btn_help = 0x7f07007e;
        public static final int btn_toate_comb = 0x7f0700d1;
        public static final int btv = 0x7f070066;
        public static final int buc = 0x7f0700aa;
        public static final int button1 = 0x7f07008f;
        public static final int button1b = 0x7f070095;
        public static final int button2 = 0x7f070090;
        public static final int button2b = 0x7f070094;
        public static final int button3 = 0x7f070091;
        public static final int button3b = 0x7f070096;
        public static final int button4 = 0x7f070092;
        public static final int button4b = 0x7f070097;
        public static final int carrefour_logo = 0x7f0700ac;
        public static final int cat_back = 0x7f0700e4;
        public static final int cc_b = 0x7f07005c;
        public static final int ccatalog = 0x7f070056;
        public static final int center = 0x7f070012;
        public static final int cfl = 0x7f070064;
        public static final int ci_b = 0x7f07005b;
        public static final int clist = 0x7f070063;
        public static final int clist_l = 0x7f070061;
        public static final int cllist = 0x7f0700f7;
        public static final int closest = 0x7f0700f5;
        public static final int closest_store_text_view = 0x7f0700c6;
        public static final int cltv = 0x7f0700f6;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0700b3;
        public static final int com_facebook_picker_activity_circle = 0x7f0700b2;
        public static final int com_facebook_picker_checkbox = 0x7f0700b5;
        public static final int com_facebook_picker_checkbox_stub = 0x7f0700b9;
        public static final int com_facebook_picker_divider = 0x7f0700bd;
        public static final int com_facebook_picker_done_button = 0x7f0700bc;
        public static final int com_facebook_picker_image = 0x7f0700b6;
        public static final int com_facebook_picker_list_section_header = 0x7f0700ba;
        public static final int com_facebook_picker_list_view = 0x7f0700b1;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f0700b7;
        public static final int com_facebook_picker_row_activity_circle = 0x7f0700b4;
        public static final int com_facebook_picker_search_text = 0x7f0700c2;
        public static final int com_facebook_picker_title = 0x7f0700b8;
        public static final int com_facebook_picker_title_bar = 0x7f0700bf;
        public static final int com_facebook_picker_title_bar_stub = 0x7f0700be;
        public static final int com_facebook_picker_top_bar = 0x7f0700bb;
        public static final int com_facebook_search_bar_view = 0x7f0700c1;
        public static final int com_facebook_usersettingsfragment_login_button = 0x7f0700c5;
        public static final int com_facebook_usersettingsfragment_logo_image = 0x7f0700c3;
        public static final int com_facebook_usersettingsfragment_profile_name = 0x7f0700c4;
        public static final int comercial_network_image = 0x7f070086;
        public static final int compass_back = 0x7f0700c9;
        public static final int compass_frame = 0x7f0700ca;
        public static final int compass_iv = 0x7f0700cb;
        public static final int compass_layout = 0x7f0700c8;
        public static final int coverflow = 0x7f070065;
        public static final int date1 = 0x7f07006c;
        public static final int date2 = 0x7f07006e;
        public static final int date3 = 0x7f070070;
        public static final int delete = 0x7f0700e8;
        public static final int description = 0x7f070067;
        public static final int details_l = 0x7f07003f;
        public static final int distance_text_view = 0x7f0700c7;
        public static final int dragger = 0x7f070062;
        public static final int dummy_view = 0x7f0700d8;
        public static final int eadd = 0x7f070048;
        public static final int empty_combinatii_text_view = 0x7f070068;
        public static final int et = 0x7f07009a;
        public static final int express_logo = 0x7f0700ae;
        public static final int f_sign1 = 0x7f0700a1;
        public static final int f_sign2 = 0x7f0700a3;
        public static final int f_sign3 = 0x7f0700a5;
        public static final int f_total1 = 0x7f0700a7;
        public static final int f_total2 = 0x7f0700a8;
        public static final int f_tv1 = 0x7f0700a2;
        public static final int f_tv2 = 0x7f0700a4;
        public static final int f_tv3 = 0x7f0700a6;
        public static final int fb = 0x7f0700f0;
        public static final int footer = 0x7f0700a0;
        public static final int gc = 0x7f070038;
        public static final int handle = 0x7f07002b;
        public static final int handle2 = 0x7f070035;
        public static final int header = 0x7f07009d;
        public static final int home = 0x7f07000a;
        public static final int hybrid = 0x7f070004;
        public static final int ilist = 0x7f070024;
        public static final int indicator = 0x7f070018;
        public static final int info_carrefour_image = 0x7f0700da;
        public static final int info_facebook_share = 0x7f0700db;
        public static final int infowindow_layout = 0x7f070015;
        public static final int iv = 0x7f07001b;
        public static final int iv2 = 0x7f07001c;
        public static final int iv_bkg = 0x7f0700e3;
        public static final int iv_clasic = 0x7f0700e6;
        public static final int iv_interact = 0x7f0700e5;
        public static final int ivx = 0x7f0700f9;
        public static final int large = 0x7f070008;
        public static final int left = 0x7f070022;
        public static final int list = 0x7f07004f;
        public static final int list_b = 0x7f070060;
        public static final int list_header = 0x7f0700ec;
        public static final int list_l = 0x7f0700a9;
        public static final int lista_name = 0x7f07009f;
        public static final int lista_x = 0x7f07009e;
        public static final int ll = 0x7f070082;
        public static final int long_info_text_view = 0x7f07001e;
        public static final int loto_number_1 = 0x7f0700d2;
        public static final int loto_number_2 = 0x7f0700d3;
        public static final int loto_number_3 = 0x7f0700d4;
        public static final int loto_number_4 = 0x7f0700d5;
        public static final int loto_number_5 = 0x7f0700d6;
        public static final int loto_number_6 = 0x7f0700d7;
        public static final int lotos = 0x7f070069;
        public static final int map = 0x7f070014;
        public static final int map_callout = 0x7f0700ef;
        public static final int market_logo = 0x7f0700ad;
        public static final int mask = 0x7f0700f2;
        public static final int mask1 = 0x7f070085;
        public static final int mask2 = 0x7f070088;
        public static final int maskX = 0x7f0700f1;
        public static final int menu_settings = 0x7f0700fa;
        public static final int middle_container = 0x7f070083;
        public static final int minus = 0x7f070045;
        public static final int name = 0x7f07003d;
        public static final int name_l = 0x7f07003b;
        public static final int name_text_view = 0x7f07001d;
        public static final int namesl = 0x7f070050;
        public static final int nameslet = 0x7f070053;
        public static final int nameslok = 0x7f070054;
        public static final int namesltv = 0x7f070051;
        public static final int navbar = 0x7f070009;
        public static final int newCatalogs = 0x7f0700e2;
        public static final int nladd = 0x7f07004e;
        public static final int no_content = 0x7f070036;
        public static final int none = 0x7f070000;
        public static final int normal = 0x7f070001;
        public static final int off = 0x7f07008c;
        public static final int og = 0x7f07008d;
        public static final int panel_loto = 0x7f0700cc;
        public static final int pb = 0x7f070058;
        public static final int pdf = 0x7f070057;
        public static final int picker_subtitle = 0x7f0700c0;
        public static final int plus = 0x7f070046;
        public static final int price = 0x7f0700ab;
        public static final int price_text_view = 0x7f07001f;
        public static final int prices = 0x7f070040;
        public static final int q_l = 0x7f070044;
        public static final int q_l_inner = 0x7f070047;
        public static final int q_spinner = 0x7f07009c;
        public static final int qtv = 0x7f070049;
        public static final int right = 0x7f070021;
        public static final int rl = 0x7f070055;
        public static final int rlb = 0x7f070059;
        public static final int route = 0x7f0700b0;
        public static final int row1 = 0x7f07006d;
        public static final int row2 = 0x7f07006f;
        public static final int row3 = 0x7f070071;
        public static final int row4 = 0x7f070078;
        public static final int row5 = 0x7f070079;
        public static final int row6 = 0x7f07007a;
        public static final int row7 = 0x7f07007b;
        public static final int row8 = 0x7f07007c;
        public static final int row9 = 0x7f07007d;
        public static final int ruler1 = 0x7f07002f;
        public static final int ruler2 = 0x7f070031;
        public static final int ruler3 = 0x7f070027;
        public static final int ruler4 = 0x7f070029;
        public static final int satellite = 0x7f070002;
        public static final int save = 0x7f070099;
        public static final int sd = 0x7f07002a;
        public static final int search = 0x7f07008a;
        public static final int set = 0x7f07008b;
        public static final int share = 0x7f07003e;
        public static final int share2 = 0x7f07008e;
        public static final int sliding_pane_layout = 0x7f07000d;
        public static final int slogan1 = 0x7f07005e;
        public static final int slogan2 = 0x7f07005f;
        public static final int slogan_l = 0x7f07005d;
        public static final int sls = 0x7f0700ee;
        public static final int slspacer = 0x7f070052;
        public static final int small = 0x7f070007;
        public static final int spacer = 0x7f070037;
        public static final int spacer2 = 0x7f070039;
        public static final int splitter = 0x7f070093;
        public static final int splitter1 = 0x7f070081;
        public static final int splitter2 = 0x7f070084;
        public static final int splitterb = 0x7f07005a;
        public static final int state = 0x7f0700e7;
        public static final int store_address = 0x7f0700dd;
        public static final int store_close_info_button = 0x7f0700e0;
        public static final int store_email = 0x7f0700df;
        public static final int store_name = 0x7f0700dc;
        public static final int store_phones = 0x7f0700de;
        public static final int store_route_button = 0x7f0700e1;
        public static final int storeslist = 0x7f070011;
        public static final int subtitle_text_view = 0x7f07000c;
        public static final int sv = 0x7f07003a;
        public static final int tab_stores_carrefour = 0x7f07000e;
        public static final int tab_stores_express = 0x7f070010;
        public static final int tab_stores_market = 0x7f07000f;
        public static final int tabs = 0x7f0700f4;
        public static final int terrain = 0x7f070003;
        public static final int text_layout = 0x7f0700d9;
        public static final int title_text_view = 0x7f07000b;
        public static final int top_container = 0x7f07007f;
        public static final int top_menu_layout = 0x7f070080;
        public static final int total1 = 0x7f0700e9;
        public static final int total2 = 0x7f0700ea;
        public static final int triangle = 0x7f070005;
        public static final int tutorial_image = 0x7f0700f8;
        public static final int tutorial_pager_view = 0x7f070017;
        public static final int tv = 0x7f070019;
        public static final int tv5 = 0x7f0700cd;
        public static final int tv6 = 0x7f0700ce;
        public static final int underline = 0x7f070006;
        public static final int unitTypeTextView = 0x7f070020;
        public static final int vl = 0x7f07004a;
        public static final int vp1 = 0x7f070030;
        public static final int vp2 = 0x7f070032;
        public static final int vp3 = 0x7f070028;
        public static final int vp3c = 0x7f070026;
        public static final int vpc = 0x7f07002c;
        public static final int vpc_mask = 0x7f07002d;
        public static final int vtline = 0x7f070034;
        public static final int webview = 0x7f070098;
        public static final int white_view = 0x7f0700af;
        public static final int wv = 0x7f070023;
        public static final int x = 0x7f070089;
        public static final int xblue = 0x7f07003c;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation = 0x7f090000;
        /**  Default value for the TitlePageIndicator's footer indicator style.  
         Used in {@link com.viewpagerindicator.TitlePageIndicator.IndicatorStyle}. */
        public static final int default_title_indicator_footer_indicator_style = 0x7f090001;
        /**  Default value for the UnderlinePageIndicator's delay attribute. 
         Used in {@link com.viewpagerindicator.UnderlinePageIndicator}. */
        public static final int default_underline_indicator_fade_delay = 0x7f090002;
        /**  Default value for the UnderlinePageIndicator's fade length attribute. 
         Used in {@link com.viewpagerindicator.UnderlinePageIndicator}. */
        public static final int default_underline_indicator_fade_length = 0x7f090003;
        public static final int google_play_services_version = 0x7f090004;
    }
    public static final class layout {
        public static final int activity_store = 0x7f030000;
        public static final int activity_tutorial_pager = 0x7f030001;
        public static final int brands_module = 0x7f030002;
        public static final int brands_view = 0x7f030003;
        public static final int catalog_classic1_cell = 0x7f030004;
        public static final int catalog_classic2_cell = 0x7f030005;
        public static final int catalog_classic3_cell = 0x7f030006;
        public static final int catalog_clist_cell = 0x7f030007;
        public static final int cataloggrid_activity_layout = 0x7f030008;
        public static final int cataloglist_activity_layout = 0x7f030009;
        public static final int catalogproduct_activity_layout = 0x7f03000a;
        public static final int catalogs_module = 0x7f03000b;
        public static final int ccity_city_cell = 0x7f03000c;
        public static final int ccity_store_cell = 0x7f03000d;
        public static final int cfbrands_activity_layout = 0x7f03000e;
        public static final int cfcatalog_classic1_activity_layout = 0x7f03000f;
        public static final int cfgroup_activity_layout = 0x7f030010;
        public static final int cfloto1_activity_layout = 0x7f030011;
        public static final int cfloto2_activity_layout = 0x7f030012;
        public static final int cfmain_activity_layout = 0x7f030013;
        public static final int cfoffers_activity_layout = 0x7f030014;
        public static final int cfshoppinglist1_activity_layout = 0x7f030015;
        public static final int cfshoppinglist2_activity_layout = 0x7f030016;
        public static final int cfshoppinglist3_activity_layout = 0x7f030017;
        public static final int cfshoppinglist_activity_layout = 0x7f030018;
        public static final int cfsplash_activity_layout = 0x7f030019;
        public static final int cgallery_item = 0x7f03001a;
        public static final int closest_cell = 0x7f03001b;
        public static final int com_facebook_friendpickerfragment = 0x7f03001c;
        public static final int com_facebook_login_activity_layout = 0x7f03001d;
        public static final int com_facebook_picker_activity_circle_row = 0x7f03001e;
        public static final int com_facebook_picker_checkbox = 0x7f03001f;
        public static final int com_facebook_picker_image = 0x7f030020;
        public static final int com_facebook_picker_list_row = 0x7f030021;
        public static final int com_facebook_picker_list_section_header = 0x7f030022;
        public static final int com_facebook_picker_search_box = 0x7f030023;
        public static final int com_facebook_picker_title_bar = 0x7f030024;
        public static final int com_facebook_picker_title_bar_stub = 0x7f030025;
        public static final int com_facebook_placepickerfragment = 0x7f030026;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f030027;
        public static final int com_facebook_search_bar_layout = 0x7f030028;
        public static final int com_facebook_usersettingsfragment = 0x7f030029;
        public static final int compass_module = 0x7f03002a;
        public static final int loto_module = 0x7f03002b;
        public static final int loto_row = 0x7f03002c;
        public static final int loto_view = 0x7f03002d;
        public static final int map_info_window_layout = 0x7f03002e;
        public static final int module_view = 0x7f03002f;
        public static final int new_catalogs_module = 0x7f030030;
        public static final int new_catalogs_view = 0x7f030031;
        public static final int shopping_list_cell = 0x7f030032;
        public static final int sl1_cell = 0x7f030033;
        public static final int sl2_cell_footer = 0x7f030034;
        public static final int sl2_cell_header = 0x7f030035;
        public static final int sl2_cell_product = 0x7f030036;
        public static final int sl_module = 0x7f030037;
        public static final int sl_view = 0x7f030038;
        public static final int store_map_callout = 0x7f030039;
        public static final int storelocator_activity_layout = 0x7f03003a;
        public static final int tutorial_page_layout = 0x7f03003b;
        public static final int vp1_page = 0x7f03003c;
        public static final int vp2_page = 0x7f03003d;
        public static final int vp3_page = 0x7f03003e;
    }
    public static final class menu {
        public static final int cfmain_activity_layout = 0x7f0c0000;
    }
    public static final class string {
        public static final int app_id = 0x7f0a0000;
        public static final int app_name = 0x7f0a0001;
        public static final int auth_client_needs_enabling_title = 0x7f0a0002;
        public static final int auth_client_needs_installation_title = 0x7f0a0003;
        public static final int auth_client_needs_update_title = 0x7f0a0004;
        public static final int auth_client_play_services_err_notification_msg = 0x7f0a0005;
        public static final int auth_client_requested_by_msg = 0x7f0a0006;
        public static final int auth_client_using_bad_version_title = 0x7f0a0007;
        public static final int cf_main_activity_module_index_tag = 0x7f0a0008;
        public static final int com_facebook_choose_friends = 0x7f0a0009;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0a000a;
        public static final int com_facebook_internet_permission_error_message = 0x7f0a000b;
        public static final int com_facebook_internet_permission_error_title = 0x7f0a000c;
        public static final int com_facebook_loading = 0x7f0a000d;
        public static final int com_facebook_loginview_cancel_action = 0x7f0a000e;
        public static final int com_facebook_loginview_log_in_button = 0x7f0a000f;
        public static final int com_facebook_loginview_log_out_action = 0x7f0a0010;
        public static final int com_facebook_loginview_log_out_button = 0x7f0a0011;
        public static final int com_facebook_loginview_logged_in_as = 0x7f0a0012;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0a0013;
        public static final int com_facebook_logo_content_description = 0x7f0a0014;
        public static final int com_facebook_nearby = 0x7f0a0015;
        public static final int com_facebook_picker_done_button_text = 0x7f0a0016;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0a0017;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f0a0018;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0a0019;
        public static final int com_facebook_requesterror_password_changed = 0x7f0a001a;
        public static final int com_facebook_requesterror_permissions = 0x7f0a001b;
        public static final int com_facebook_requesterror_reconnect = 0x7f0a001c;
        public static final int com_facebook_requesterror_relogin = 0x7f0a001d;
        public static final int com_facebook_requesterror_web_login = 0x7f0a001e;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0a001f;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0a0020;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0a0021;
        public static final int common_google_play_services_enable_button = 0x7f0a0022;
        public static final int common_google_play_services_enable_text = 0x7f0a0023;
        public static final int common_google_play_services_enable_title = 0x7f0a0024;
        public static final int common_google_play_services_install_button = 0x7f0a0025;
        public static final int common_google_play_services_install_text_phone = 0x7f0a0026;
        public static final int common_google_play_services_install_text_tablet = 0x7f0a0027;
        public static final int common_google_play_services_install_title = 0x7f0a0028;
        public static final int common_google_play_services_invalid_account_text = 0x7f0a0029;
        public static final int common_google_play_services_invalid_account_title = 0x7f0a002a;
        public static final int common_google_play_services_network_error_text = 0x7f0a002b;
        public static final int common_google_play_services_network_error_title = 0x7f0a002c;
        public static final int common_google_play_services_unknown_issue = 0x7f0a002d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f0a002e;
        public static final int common_google_play_services_unsupported_text = 0x7f0a002f;
        public static final int common_google_play_services_unsupported_title = 0x7f0a0030;
        public static final int common_google_play_services_update_button = 0x7f0a0031;
        public static final int common_google_play_services_update_text = 0x7f0a0032;
        public static final int common_google_play_services_update_title = 0x7f0a0033;
        public static final int common_signin_button_text = 0x7f0a0034;
        public static final int common_signin_button_text_long = 0x7f0a0035;
        public static final int menu_settings = 0x7f0a0036;
    }
    public static final class style {
        public static final int SB = 0x7f0b0000;
        public static final int SB2 = 0x7f0b0001;
        public static final int TextAppearance_TabPageIndicator = 0x7f0b0002;
        public static final int Theme = 0x7f0b0003;
        public static final int Theme_CF = 0x7f0b0004;
        public static final int Theme_PageIndicatorDefaults = 0x7f0b0005;
        public static final int Widget = 0x7f0b0006;
        public static final int Widget_TabPageIndicator = 0x7f0b0007;
        public static final int com_facebook_loginview_default_style = 0x7f0b0008;
        public static final int com_facebook_loginview_silver_style = 0x7f0b0009;
        public static final int no_under_line_bar = 0x7f0b000a;
    }
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = { 0x7f010004, 0x7f010005, 0x7f010006 };
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 1;
        public static final int CirclePageIndicator_fillColor = 3;
        public static final int CirclePageIndicator_pageColor = 4;
        public static final int CirclePageIndicator_radius = 5;
        public static final int CirclePageIndicator_snap = 6;
        public static final int CirclePageIndicator_strokeColor = 7;
        public static final int CirclePageIndicator_strokeWidth = 2;
        public static final int[] CirclePageIndicator = { 0x010100c4, 0x7f010000, 0x7f010002, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int CoverFlow_imageHeight = 1;
        public static final int CoverFlow_imageReflectionRatio = 4;
        public static final int CoverFlow_imageWidth = 0;
        public static final int CoverFlow_reflectionGap = 3;
        public static final int CoverFlow_withReflection = 2;
        public static final int[] CoverFlow = { 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
        public static final int LinePageIndicator_centered = 0;
        public static final int LinePageIndicator_gapWidth = 5;
        public static final int LinePageIndicator_lineWidth = 4;
        public static final int LinePageIndicator_selectedColor = 1;
        public static final int LinePageIndicator_strokeWidth = 2;
        public static final int LinePageIndicator_unselectedColor = 3;
        public static final int[] LinePageIndicator = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010011, 0x7f010012 };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] MapAttrs = { 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020 };
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 3;
        public static final int TitlePageIndicator_footerColor = 4;
        public static final int TitlePageIndicator_footerIndicatorHeight = 7;
        public static final int TitlePageIndicator_footerIndicatorStyle = 6;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8;
        public static final int TitlePageIndicator_footerLineHeight = 5;
        public static final int TitlePageIndicator_footerPadding = 9;
        public static final int TitlePageIndicator_selectedBold = 10;
        public static final int TitlePageIndicator_selectedColor = 2;
        public static final int TitlePageIndicator_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int[] TitlePageIndicator = { 0x01010095, 0x01010098, 0x7f010001, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a };
        public static final int UnderlinePageIndicator_fadeDelay = 2;
        public static final int UnderlinePageIndicator_fadeLength = 3;
        public static final int UnderlinePageIndicator_fades = 1;
        public static final int UnderlinePageIndicator_selectedColor = 0;
        public static final int[] UnderlinePageIndicator = { 0x7f010001, 0x7f01002b, 0x7f01002c, 0x7f01002d };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
        public static final int[] ViewPagerIndicator = { 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032 };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int[] com_facebook_friend_picker_fragment = { 0x7f010033 };
        public static final int[] com_facebook_login_view = { 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037 };
        public static final int[] com_facebook_place_picker_fragment = { 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042 };
        public static final int[] com_facebook_picker_fragment = { 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e };
        public static final int[] com_facebook_profile_picture_view = { 0x7f010043, 0x7f010044 };
    }
}

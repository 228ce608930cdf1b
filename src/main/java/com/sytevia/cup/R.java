package com.sytevia.cup;

public final class R {

    public static final class anim {

        public static final int anim_push_left_in=0x7f040000;

        public static final int anim_push_left_out=0x7f040001;

        public static final int anim_push_right_in=0x7f040002;

        public static final int anim_push_right_out=0x7f040003;

        public static final int fade_in=0x7f040004;

        public static final int fade_ins=0x7f040005;

        public static final int hold=0x7f040006;

        public static final int push_bottom_in=0x7f040007;

        public static final int push_bottom_in_1=0x7f040008;

        public static final int push_bottom_in_2=0x7f040009;

        public static final int push_up_out=0x7f04000a;

        public static final int slide_in_from_bottom=0x7f04000b;

        public static final int slide_in_from_top=0x7f04000c;

        public static final int slide_out_to_bottom=0x7f04000d;

        public static final int slide_out_to_top=0x7f04000e;

        public static final int top_in=0x7f04000f;

        public static final int top_out=0x7f040010;
    }

    public static final class array {

        public static final int city_other=0x7f0d0002;

        public static final int locatioin=0x7f0d0000;

        public static final int physical=0x7f0d0001;
    }

    public static final class attr {

        public static final int animationDuration=0x7f010066;

        public static final int autoScaleTextViewStyle=0x7f010061;

        public static final int barColor=0x7f010005;

        public static final int barLength=0x7f01000d;

        public static final int barWidth=0x7f01000c;

        public static final int behindOffset=0x7f010056;

        public static final int behindScrollScale=0x7f010058;

        public static final int behindWidth=0x7f010057;

        public static final int centered=0x7f010027;

        public static final int circleColor=0x7f01000a;

        public static final int clipPadding=0x7f010032;

        public static final int customTypeface=0x7f010020;

        public static final int delayMillis=0x7f010009;

        public static final int entries=0x7f010063;

        public static final int fadeDegree=0x7f01005e;

        public static final int fadeDelay=0x7f01003e;

        public static final int fadeEnabled=0x7f01005d;

        public static final int fadeLength=0x7f01003f;

        public static final int fades=0x7f01003d;

        public static final int fillColor=0x7f01002b;

        public static final int flow_activeColor=0x7f01000f;

        public static final int flow_activeType=0x7f010015;

        public static final int flow_centered=0x7f010012;

        public static final int flow_clipPadding=0x7f010017;

        public static final int flow_fadeOut=0x7f010013;

        public static final int flow_footerColor=0x7f01001e;

        public static final int flow_footerLineHeight=0x7f01001d;

        public static final int flow_footerTriangleHeight=0x7f01001f;

        public static final int flow_inactiveColor=0x7f010010;

        public static final int flow_inactiveType=0x7f010014;

        public static final int flow_radius=0x7f010011;

        public static final int flow_selectedBold=0x7f010019;

        public static final int flow_selectedColor=0x7f010018;

        public static final int flow_selectedSize=0x7f01001a;

        public static final int flow_textColor=0x7f01001b;

        public static final int flow_textSize=0x7f01001c;

        public static final int flow_titlePadding=0x7f010016;

        public static final int footerColor=0x7f010033;

        public static final int footerIndicatorHeight=0x7f010036;

        public static final int footerIndicatorStyle=0x7f010035;

        public static final int footerIndicatorUnderlinePadding=0x7f010037;

        public static final int footerLineHeight=0x7f010034;

        public static final int footerPadding=0x7f010038;

        public static final int galleryStyle=0x7f010065;

        public static final int gapWidth=0x7f010031;

        public static final int gifPath=0x7f010000;

        public static final int gifResource=0x7f010001;

        public static final int gravity=0x7f010064;

        public static final int linePosition=0x7f010039;

        public static final int lineWidth=0x7f010030;

        public static final int minTextSize=0x7f010062;

        public static final int mode=0x7f010053;

        public static final int pageColor=0x7f01002c;

        public static final int ptrAdapterViewBackground=0x7f010050;

        public static final int ptrAnimationStyle=0x7f01004c;

        public static final int ptrDrawable=0x7f010046;

        public static final int ptrDrawableBottom=0x7f010052;

        public static final int ptrDrawableEnd=0x7f010048;

        public static final int ptrDrawableStart=0x7f010047;

        public static final int ptrDrawableTop=0x7f010051;

        public static final int ptrHeaderBackground=0x7f010041;

        public static final int ptrHeaderSubTextColor=0x7f010043;

        public static final int ptrHeaderTextAppearance=0x7f01004a;

        public static final int ptrHeaderTextColor=0x7f010042;

        public static final int ptrListViewExtrasEnabled=0x7f01004e;

        public static final int ptrMode=0x7f010044;

        public static final int ptrOverScroll=0x7f010049;

        public static final int ptrRefreshableViewBackground=0x7f010040;

        public static final int ptrRotateDrawableWhilePulling=0x7f01004f;

        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01004d;

        public static final int ptrShowIndicator=0x7f010045;

        public static final int ptrSubHeaderTextAppearance=0x7f01004b;

        public static final int radius=0x7f01002d;

        public static final int rimColor=0x7f010006;

        public static final int rimWidth=0x7f010007;

        public static final int rogressradius=0x7f01000b;

        public static final int selectedBold=0x7f01003a;

        public static final int selectedColor=0x7f010028;

        public static final int selectorDrawable=0x7f010060;

        public static final int selectorEnabled=0x7f01005f;

        public static final int shadowDrawable=0x7f01005b;

        public static final int shadowWidth=0x7f01005c;

        public static final int sidebuffer=0x7f01000e;

        public static final int snap=0x7f01002e;

        public static final int spacing=0x7f010067;

        public static final int spinSpeed=0x7f010008;

        public static final int strokeColor=0x7f01002f;

        public static final int strokeWidth=0x7f010029;

        public static final int text=0x7f010002;

        public static final int textColor=0x7f010003;

        public static final int textSize=0x7f010004;

        public static final int titlePadding=0x7f01003b;

        public static final int topPadding=0x7f01003c;

        public static final int touchModeAbove=0x7f010059;

        public static final int touchModeBehind=0x7f01005a;

        public static final int unselectedAlpha=0x7f010068;

        public static final int unselectedColor=0x7f01002a;

        public static final int viewAbove=0x7f010054;

        public static final int viewBehind=0x7f010055;

        public static final int vpiCirclePageIndicatorStyle=0x7f010021;

        public static final int vpiIconPageIndicatorStyle=0x7f010022;

        public static final int vpiLinePageIndicatorStyle=0x7f010023;

        public static final int vpiTabPageIndicatorStyle=0x7f010025;

        public static final int vpiTitlePageIndicatorStyle=0x7f010024;

        public static final int vpiUnderlinePageIndicatorStyle=0x7f010026;
    }

    public static final class bool {

        public static final int default_circle_indicator_centered=0x7f0b0000;

        public static final int default_circle_indicator_snap=0x7f0b0001;

        public static final int default_line_indicator_centered=0x7f0b0002;

        public static final int default_title_indicator_selected_bold=0x7f0b0003;

        public static final int default_underline_indicator_fades=0x7f0b0004;
    }

    public static final class color {

        public static final int activity_bg=0x7f070078;

        public static final int bg_color=0x7f07003d;

        public static final int bg_row_border=0x7f070015;

        public static final int bg_row_border_night=0x7f07001d;

        public static final int bg_row_normal=0x7f070011;

        public static final int bg_row_normal_center=0x7f070013;

        public static final int bg_row_normal_center_night=0x7f07001b;

        public static final int bg_row_normal_end=0x7f070014;

        public static final int bg_row_normal_end_night=0x7f07001c;

        public static final int bg_row_normal_start=0x7f070012;

        public static final int bg_row_normal_start_night=0x7f07001a;

        public static final int bg_row_pressed_center=0x7f07000f;

        public static final int bg_row_pressed_center_night=0x7f070018;

        public static final int bg_row_pressed_end=0x7f070010;

        public static final int bg_row_pressed_end_night=0x7f070019;

        public static final int bg_row_pressed_start=0x7f07000e;

        public static final int bg_row_pressed_start_night=0x7f070017;

        public static final int black=0x7f070016;

        public static final int black_light=0x7f07005e;

        public static final int blue=0x7f070004;

        public static final int btn_activity=0x7f07007a;

        public static final int color_bg_main_white=0x7f07005b;

        public static final int color_bg_welcome_blue=0x7f070057;

        public static final int color_bg_welcome_green=0x7f070059;

        public static final int color_bg_welcome_pink=0x7f070058;

        public static final int color_text_black=0x7f07005a;

        public static final int common_blue=0x7f07006f;

        public static final int common_blue_bkg_disabled=0x7f070075;

        public static final int common_blue_bkg_pressed=0x7f070074;

        public static final int common_bottombtn_bkg_pressed_color=0x7f070071;

        public static final int common_dark=0x7f070070;

        public static final int common_divider_color=0x7f070068;

        public static final int common_grey=0x7f070073;

        public static final int common_half_transparent=0x7f07006a;

        public static final int common_loading_text_color=0x7f070072;

        public static final int common_red=0x7f07006c;

        public static final int common_screen_bkg_color=0x7f070066;

        public static final int common_titlebar_bkg_color=0x7f070067;

        public static final int common_titlebar_bkg_pressed_color=0x7f07006d;

        public static final int common_white=0x7f070069;

        public static final int common_white_alpha_60=0x7f07006b;

        public static final int contents_text=0x7f07003e;

        public static final int cs_list_background=0x7f07002b;

        public static final int cs_listview_item_bg_blue=0x7f07002a;

        public static final int default_circle_indicator_fill_color=0x7f070034;

        public static final int default_circle_indicator_page_color=0x7f070035;

        public static final int default_circle_indicator_stroke_color=0x7f070036;

        public static final int default_line_indicator_selected_color=0x7f070037;

        public static final int default_line_indicator_unselected_color=0x7f070038;

        public static final int default_title_indicator_footer_color=0x7f070039;

        public static final int default_title_indicator_selected_color=0x7f07003a;

        public static final int default_title_indicator_text_color=0x7f07003b;

        public static final int default_underline_indicator_selected_color=0x7f07003c;

        public static final int dimgray=0x7f070000;

        public static final int encode_view=0x7f07003f;

        public static final int fc_dft=0x7f070065;

        public static final int flue=0x7f070002;

        public static final int fp_color_window_bg=0x7f07006e;

        public static final int gold=0x7f070026;

        public static final int graycenter=0x7f070022;

        public static final int graydark=0x7f070020;

        public static final int graydark_half_transparent=0x7f07001e;

        public static final int graydark_light_transparent=0x7f07001f;

        public static final int graylight=0x7f070021;

        public static final int graylight_light=0x7f070023;

        public static final int green=0x7f07005d;

        public static final int grgray=0x7f070056;

        public static final int header=0x7f070055;

        public static final int help_button_view=0x7f070040;

        public static final int help_view=0x7f070041;

        public static final int item_green=0x7f070063;

        public static final int left_menu_layout_pressed=0x7f070060;

        public static final int list_bg=0x7f070062;

        public static final int listview_item_bg_blue=0x7f070003;

        public static final int middle_grey=0x7f070077;

        public static final int orange=0x7f070076;

        public static final int oranger=0x7f070001;

        public static final int possible_result_points=0x7f070042;

        public static final int pull_refresh_textview=0x7f070025;

        public static final int red=0x7f07005c;

        public static final int reg_font_color=0x7f07000d;

        public static final int register_clickable=0x7f070028;

        public static final int register_clickable_tv=0x7f070029;

        public static final int result_image_border=0x7f070043;

        public static final int result_minor_text=0x7f070044;

        public static final int result_points=0x7f070045;

        public static final int result_text=0x7f070046;

        public static final int result_view=0x7f070047;

        public static final int sbc_header_text=0x7f070048;

        public static final int sbc_header_view=0x7f070049;

        public static final int sbc_layout_view=0x7f07004b;

        public static final int sbc_list_item=0x7f07004a;

        public static final int sbc_page_number_text=0x7f07004c;

        public static final int sbc_snippet_text=0x7f07004d;

        public static final int set_line=0x7f070061;

        public static final int share_text=0x7f07004e;

        public static final int share_view=0x7f07004f;

        public static final int show_list_other_show_list_total_tv_tc=0x7f070079;

        public static final int solid_blue=0x7f07000b;

        public static final int solid_light_blue=0x7f07000c;

        public static final int solid_red=0x7f07000a;

        public static final int status_text=0x7f070051;

        public static final int status_view=0x7f070050;

        public static final int tab_selected_color=0x7f070008;

        public static final int tab_unselect_color=0x7f070009;

        public static final int text=0x7f070064;

        public static final int transparent=0x7f070027;

        public static final int transparent_half=0x7f070006;

        public static final int viewfinder_frame=0x7f070052;

        public static final int viewfinder_laser=0x7f070053;

        public static final int viewfinder_mask=0x7f070054;

        public static final int voice_btn_pressed_color=0x7f070005;

        public static final int vpi__background_holo_dark=0x7f07002c;

        public static final int vpi__background_holo_light=0x7f07002d;

        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f070030;

        public static final int vpi__bright_foreground_disabled_holo_light=0x7f070031;

        public static final int vpi__bright_foreground_holo_dark=0x7f07002e;

        public static final int vpi__bright_foreground_holo_light=0x7f07002f;

        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f070032;

        public static final int vpi__bright_foreground_inverse_holo_light=0x7f070033;

        public static final int vpi__dark_theme=0x7f07007b;

        public static final int vpi__light_theme=0x7f07007c;

        public static final int white=0x7f070024;

        public static final int white_alpha_70=0x7f07005f;

        public static final int yellow=0x7f070007;
    }

    public static final class dimen {

        public static final int WheelView_itemsize=0x7f080021;

        public static final int WheelView_textsize=0x7f080020;

        public static final int activity_horizontal_margin=0x7f080000;

        public static final int activity_vertical_margin=0x7f080001;

        public static final int bg_row_border_width=0x7f080009;

        public static final int bg_row_corner_radius=0x7f080003;

        public static final int bg_row_corner_radius_none=0x7f080004;

        public static final int bg_row_padding_bottom=0x7f080008;

        public static final int bg_row_padding_left=0x7f080005;

        public static final int bg_row_padding_right=0x7f080006;

        public static final int bg_row_padding_top=0x7f080007;

        public static final int common_dialog_button_height=0x7f080034;

        public static final int common_dialog_content_margin_vertical=0x7f080033;

        public static final int common_dialog_width=0x7f080032;

        public static final int common_divider_horizontal_margin=0x7f080035;

        public static final int common_divider_line_size=0x7f08002a;

        public static final int common_page_bottom_button_height=0x7f080036;

        public static final int common_page_left_margin=0x7f08002e;

        public static final int common_roundbtn_corner_radius=0x7f08002b;

        public static final int common_text_size_large=0x7f080037;

        public static final int common_tips_dot_edge_size=0x7f08002f;

        public static final int common_tips_dot_radius=0x7f080030;

        public static final int common_tips_dot_size=0x7f080031;

        public static final int common_titlebar_corner_radius=0x7f08002c;

        public static final int common_titlebar_height=0x7f08002d;

        public static final int default_circle_indicator_radius=0x7f08000a;

        public static final int default_circle_indicator_stroke_width=0x7f08000b;

        public static final int default_line_indicator_gap_width=0x7f08000d;

        public static final int default_line_indicator_line_width=0x7f08000c;

        public static final int default_line_indicator_stroke_width=0x7f08000e;

        public static final int default_title_indicator_clip_padding=0x7f08000f;

        public static final int default_title_indicator_footer_indicator_height=0x7f080011;

        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f080012;

        public static final int default_title_indicator_footer_line_height=0x7f080010;

        public static final int default_title_indicator_footer_padding=0x7f080013;

        public static final int default_title_indicator_text_size=0x7f080014;

        public static final int default_title_indicator_title_padding=0x7f080015;

        public static final int default_title_indicator_top_padding=0x7f080016;

        public static final int function_button_text_top_margin=0x7f080038;

        public static final int header_footer_left_right_padding=0x7f08001a;

        public static final int header_footer_top_bottom_padding=0x7f08001b;

        public static final int histogram_margin=0x7f08001f;

        public static final int historyscore_tb=0x7f080029;

        public static final int indicator_corner_radius=0x7f080018;

        public static final int indicator_internal_padding=0x7f080019;

        public static final int indicator_right_padding=0x7f080017;

        public static final int list_padding=0x7f08001d;

        public static final int shadow_height=0x7f080002;

        public static final int shadow_width=0x7f08001e;

        public static final int slidingmenu_offset=0x7f08001c;

        public static final int text_size_12=0x7f080028;

        public static final int text_size_14=0x7f080027;

        public static final int text_size_16=0x7f080026;

        public static final int text_size_18=0x7f080025;

        public static final int text_size_20=0x7f080024;

        public static final int text_size_22=0x7f080023;

        public static final int text_size_24=0x7f080022;
    }

    public static final class drawable {

        public static final int activity_manager_main_screen_bkg=0x7f020000;

        public static final int aipay_bg=0x7f020001;

        public static final int arrow=0x7f020002;

        public static final int arrow_down=0x7f020003;

        public static final int arrow_down_2=0x7f020004;

        public static final int arrow_down_4=0x7f020005;

        public static final int background=0x7f020006;

        public static final int bd_default_portrait=0x7f020007;

        public static final int bd_portrait_bg=0x7f020008;

        public static final int bg_brief_cell_middle_s_1=0x7f020009;

        public static final int bg_posts_bar_1=0x7f02000a;

        public static final int bg_row_center=0x7f02000b;

        public static final int bg_row_end=0x7f02000c;

        public static final int bg_row_end_night=0x7f02000d;

        public static final int bg_row_head=0x7f02000e;

        public static final int bg_row_head_night=0x7f02000f;

        public static final int bgd_relatly=0x7f020010;

        public static final int bgd_relatly1=0x7f020011;

        public static final int bgd_relatly_button=0x7f020012;

        public static final int bgd_relatly_left_topbutton_gray=0x7f020013;

        public static final int bgd_relatly_line=0x7f020014;

        public static final int bgd_relatly_line_medium=0x7f020015;

        public static final int bgd_relatly_line_no_medium=0x7f020016;

        public static final int bgd_relatly_top=0x7f020017;

        public static final int bgd_relatly_top_gray=0x7f020018;

        public static final int bgd_relatly_top_leftright_gray=0x7f020019;

        public static final int black_gray=0x7f0201dd;

        public static final int blue=0x7f0201d6;

        public static final int blue_line=0x7f02001a;

        public static final int browser_back=0x7f02001b;

        public static final int browser_back_pressed=0x7f02001c;

        public static final int browser_back_selector=0x7f02001d;

        public static final int browser_home=0x7f02001e;

        public static final int browser_home_pressed=0x7f02001f;

        public static final int browser_home_selector=0x7f020020;

        public static final int browser_refresh=0x7f020021;

        public static final int browser_refresh_pressed=0x7f020022;

        public static final int browser_refresh_selector=0x7f020023;

        public static final int bt_arraw=0x7f020024;

        public static final int bt_back=0x7f020025;

        public static final int bt_back_table_focused=0x7f020026;

        public static final int bt_back_table_focused1=0x7f020027;

        public static final int bt_back_table_unfocused=0x7f020028;

        public static final int bt_back_table_unfocused1=0x7f020029;

        public static final int bt_cyanine=0x7f02002a;

        public static final int bt_cyanine_focused=0x7f02002b;

        public static final int bt_cyanine_unfocused=0x7f02002c;

        public static final int bt_deldte_focused=0x7f02002d;

        public static final int bt_deldte_unfocused=0x7f02002e;

        public static final int bt_enter_gray=0x7f02002f;

        public static final int bt_female_focused=0x7f020030;

        public static final int bt_female_unfocused=0x7f020031;

        public static final int bt_fork_focused=0x7f020032;

        public static final int bt_fork_unfocused=0x7f020033;

        public static final int bt_gray=0x7f020034;

        public static final int bt_gray_focused=0x7f020035;

        public static final int bt_gray_unfocused=0x7f020036;

        public static final int bt_green=0x7f020037;

        public static final int bt_history_focused=0x7f020038;

        public static final int bt_history_unfocused=0x7f020039;

        public static final int bt_item=0x7f02003a;

        public static final int bt_male_focused=0x7f02003b;

        public static final int bt_male_unfocused=0x7f02003c;

        public static final int bt_navigation_focused=0x7f02003d;

        public static final int bt_navigation_unfocused=0x7f02003e;

        public static final int bt_nobgd=0x7f02003f;

        public static final int bt_nobgd_button_left=0x7f020040;

        public static final int bt_nobgd_button_left_right=0x7f020041;

        public static final int bt_nobgd_button_right=0x7f020042;

        public static final int bt_nobgd_corners=0x7f020043;

        public static final int bt_nobgd_top_button_left_right_11=0x7f020044;

        public static final int bt_nobgd_top_button_left_right_6=0x7f020045;

        public static final int bt_nobgd_top_button_left_right_8=0x7f020046;

        public static final int bt_nobgd_top_button_left_right_exit=0x7f020047;

        public static final int bt_nobgd_top_left=0x7f020048;

        public static final int bt_nobgd_top_left_right=0x7f020049;

        public static final int bt_nobgd_top_right=0x7f02004a;

        public static final int bt_notice=0x7f02004b;

        public static final int bt_notice_focused=0x7f02004c;

        public static final int bt_notice_unfocused=0x7f02004d;

        public static final int bt_page_indicator_bg=0x7f02004e;

        public static final int bt_switch_gray=0x7f02004f;

        public static final int bt_switch_white=0x7f020050;

        public static final int bt_the_arraw=0x7f020051;

        public static final int bt_the_deldte=0x7f020052;

        public static final int bt_the_fork=0x7f020053;

        public static final int bt_the_history=0x7f020054;

        public static final int bt_the_navigation=0x7f020055;

        public static final int bt_the_tick=0x7f020056;

        public static final int bt_tick_focused=0x7f020057;

        public static final int bt_tick_unfocused=0x7f020058;

        public static final int btn_default_focused=0x7f020059;

        public static final int btn_default_normal=0x7f02005a;

        public static final int btn_default_normal_emui=0x7f02005b;

        public static final int btn_default_pressed=0x7f02005c;

        public static final int btn_default_pressed_emui=0x7f02005d;

        public static final int btn_normal_72=0x7f02005e;

        public static final int btn_normal_72_hit=0x7f02005f;

        public static final int btn_submit_72=0x7f020060;

        public static final int btn_submit_72_hit=0x7f020061;

        public static final int button=0x7f020062;

        public static final int cell_text_bg=0x7f020063;

        public static final int check_box_c_n=0x7f020064;

        public static final int check_box_c_s=0x7f020065;

        public static final int check_box_focused=0x7f020066;

        public static final int check_box_un_n=0x7f020067;

        public static final int check_box_un_s=0x7f020068;

        public static final int check_box_unfocused=0x7f020069;

        public static final int check_button=0x7f02006a;

        public static final int checkbox_create_account=0x7f02006b;

        public static final int checkbox_setedittime=0x7f02006c;

        public static final int click_btn=0x7f02006d;

        public static final int comment_cai=0x7f02006e;

        public static final int comment_cai_pressed=0x7f02006f;

        public static final int comment_cai_selector=0x7f020070;

        public static final int comment_ding=0x7f020071;

        public static final int comment_ding_pressed=0x7f020072;

        public static final int comment_ding_selector=0x7f020073;

        public static final int common_btn_back_d=0x7f020074;

        public static final int common_btn_back_s=0x7f020075;

        public static final int common_title_btn_back=0x7f020076;

        public static final int common_title_btn_bg=0x7f020077;

        public static final int composer_camera=0x7f020078;

        public static final int composer_music=0x7f020079;

        public static final int composer_openmenu=0x7f02007a;

        public static final int composer_place=0x7f02007b;

        public static final int composer_sleep=0x7f02007c;

        public static final int composer_thought=0x7f02007d;

        public static final int composer_with=0x7f02007e;

        public static final int content_head_selector=0x7f02007f;

        public static final int cs_bg_titlebar=0x7f020080;

        public static final int cs_btn_common=0x7f020081;

        public static final int cs_btn_common_normal=0x7f020082;

        public static final int cs_btn_common_pressed=0x7f020083;

        public static final int cs_ic_launcher=0x7f020084;

        public static final int cs_ic_pulltorefresh_arrow=0x7f020085;

        public static final int cs_ic_pulltorefresh_arrow_up=0x7f020086;

        public static final int cs_icon_default_bg=0x7f020087;

        public static final int cs_list_icon_down=0x7f020088;

        public static final int cs_list_selector=0x7f020089;

        public static final int cs_title_bar_shadow=0x7f02008a;

        public static final int default_ptr_flip=0x7f02008b;

        public static final int default_ptr_rotate=0x7f02008c;

        public static final int default_user_icon=0x7f02008d;

        public static final int dialog_ask=0x7f02008e;

        public static final int dialog_close=0x7f02008f;

        public static final int dx_arrow_right=0x7f020090;

        public static final int dx_arrow_right_normal=0x7f020091;

        public static final int dx_arrow_right_normal1=0x7f020092;

        public static final int dx_arrow_right_pressed=0x7f020093;

        public static final int dx_arrow_right_pressed2=0x7f020094;

        public static final int dx_loading_dialog_bkg=0x7f020095;

        public static final int dx_loading_dialog_rotate=0x7f020096;

        public static final int dx_loading_dialog_rotate_img=0x7f020097;

        public static final int dx_main_screen_bkg=0x7f020098;

        public static final int dx_page_headerbtn_blue=0x7f020099;

        public static final int dx_page_headerbtn_blue_normal=0x7f02009a;

        public static final int dx_page_headerbtn_blue_pressed=0x7f02009b;

        public static final int dx_roundbtn_blue=0x7f02009c;

        public static final int dx_roundbtn_blue_disabled=0x7f02009d;

        public static final int dx_roundbtn_blue_normal=0x7f02009e;

        public static final int dx_roundbtn_blue_pressed=0x7f02009f;

        public static final int dx_scrollbar_handle_vertical=0x7f0200a0;

        public static final int dx_settings_group_bkg=0x7f0200a1;

        public static final int dx_tips_dot_red=0x7f0200a2;

        public static final int dx_titlebar_bkg=0x7f0200a3;

        public static final int dx_titlebar_bkg_mid=0x7f0200a4;

        public static final int dx_titlebar_logo_back=0x7f0200a5;

        public static final int edit_box_name=0x7f0200a6;

        public static final int edit_img=0x7f0200a7;

        public static final int edit_input_over=0x7f0200a8;

        public static final int edit_login=0x7f0200a9;

        public static final int edit_login_input=0x7f0200aa;

        public static final int exchange=0x7f0200ab;

        public static final int exchange_check=0x7f0200ac;

        public static final int g_round_box_bg=0x7f0200ad;

        public static final int general_dialog=0x7f0200ae;

        public static final int gray_blue=0x7f0201d9;

        public static final int green=0x7f0201d7;

        public static final int hibat_new_ratingbar=0x7f0200af;

        public static final int hibat_ratingbar=0x7f0200b0;

        public static final int home_search_quit=0x7f0200b1;

        public static final int ic_launcher=0x7f0200b2;

        public static final int ic_launcher1=0x7f0200b3;

        public static final int ic_tab_favor_off=0x7f0200b4;

        public static final int ic_tab_favor_on=0x7f0200b5;

        public static final int ic_tab_hot_off=0x7f0200b6;

        public static final int ic_tab_hot_on=0x7f0200b7;

        public static final int ic_tab_more_off=0x7f0200b8;

        public static final int ic_tab_more_off1=0x7f0200b9;

        public static final int ic_tab_more_on=0x7f0200ba;

        public static final int ic_tab_more_on1=0x7f0200bb;

        public static final int ic_tab_msg_off=0x7f0200bc;

        public static final int ic_tab_msg_on=0x7f0200bd;

        public static final int ic_tab_recent_off=0x7f0200be;

        public static final int ic_tab_recent_on=0x7f0200bf;

        public static final int ic_weibo=0x7f0200c0;

        public static final int icon_about_button=0x7f0200c1;

        public static final int icon_about_top=0x7f0200c2;

        public static final int icon_add=0x7f0200c3;

        public static final int icon_arrow=0x7f0200c4;

        public static final int icon_boot=0x7f0200c5;

        public static final int icon_boot1=0x7f0200c6;

        public static final int icon_bowen=0x7f0200c7;

        public static final int icon_drinks=0x7f0200c8;

        public static final int icon_email=0x7f0200c9;

        public static final int icon_go=0x7f0200ca;

        public static final int icon_habit=0x7f0200cb;

        public static final int icon_home=0x7f0200cc;

        public static final int icon_kedu=0x7f0200cd;

        public static final int icon_launcher=0x7f0200ce;

        public static final int icon_line_gray=0x7f0200cf;

        public static final int icon_line_green=0x7f0200d0;

        public static final int icon_nickname=0x7f0200d1;

        public static final int icon_notice=0x7f0200d2;

        public static final int icon_orange1=0x7f0200d3;

        public static final int icon_orange11=0x7f0200d4;

        public static final int icon_orange2=0x7f0200d5;

        public static final int icon_page_focused=0x7f0200d6;

        public static final int icon_page_unfocused=0x7f0200d7;

        public static final int icon_password=0x7f0200d8;

        public static final int icon_pic=0x7f0200d9;

        public static final int icon_point_blue=0x7f0200da;

        public static final int icon_point_blues=0x7f0200db;

        public static final int icon_rotating_arc=0x7f0200dc;

        public static final int icon_search=0x7f0200dd;

        public static final int icon_search_delete=0x7f0200de;

        public static final int icon_setting=0x7f0200df;

        public static final int icon_star1=0x7f0200e0;

        public static final int icon_star2=0x7f0200e1;

        public static final int icon_stripes=0x7f0200e2;

        public static final int icon_to_go=0x7f0200e3;

        public static final int icon_transparent=0x7f0200e4;

        public static final int icon_warning=0x7f0200e5;

        public static final int img_item_center=0x7f0200e6;

        public static final int img_share=0x7f0200e7;

        public static final int img_share_pressed=0x7f0200e8;

        public static final int indicator_arrow=0x7f0200e9;

        public static final int indicator_bg_bottom=0x7f0200ea;

        public static final int indicator_bg_top=0x7f0200eb;

        public static final int indicator_page_dark=0x7f0200ec;

        public static final int indicator_page_dark_hit=0x7f0200ed;

        public static final int intro_01=0x7f0200ee;

        public static final int intro_02=0x7f0200ef;

        public static final int intro_03=0x7f0200f0;

        public static final int intro_04=0x7f0200f1;

        public static final int intro_05=0x7f0200f2;

        public static final int left=0x7f0200f3;

        public static final int left2=0x7f0200f4;

        public static final int light_gray=0x7f0201dc;

        public static final int line_xu=0x7f0200f5;

        public static final int list_selector_empty=0x7f0200f6;

        public static final int loading=0x7f0200f7;

        public static final int login_bg=0x7f0200f8;

        public static final int login_btn_disabled=0x7f0200f9;

        public static final int login_btn_normal=0x7f0200fa;

        public static final int login_btn_pressed=0x7f0200fb;

        public static final int login_error=0x7f0200fc;

        public static final int login_input_middle=0x7f0200fd;

        public static final int login_input_middle_1=0x7f0200fe;

        public static final int login_input_middlewrong=0x7f0200ff;

        public static final int login_input_middlewrong_1=0x7f020100;

        public static final int login_input_top=0x7f020101;

        public static final int login_input_top_1=0x7f020102;

        public static final int login_input_topwrong=0x7f020103;

        public static final int login_input_topwrong_1=0x7f020104;

        public static final int login_input_under=0x7f020105;

        public static final int login_input_under_1=0x7f020106;

        public static final int login_input_underwrong=0x7f020107;

        public static final int login_input_underwrong_1=0x7f020108;

        public static final int login_loading=0x7f020109;

        public static final int login_progressbar=0x7f02010a;

        public static final int login_tab_normal=0x7f02010b;

        public static final int login_tab_normal_1=0x7f02010c;

        public static final int login_tab_pressed=0x7f02010d;

        public static final int login_tab_pressed_1=0x7f02010e;

        public static final int menu_about=0x7f02010f;

        public static final int menu_add_fav=0x7f020110;

        public static final int menu_add_font=0x7f020111;

        public static final int menu_add_linespace=0x7f020112;

        public static final int menu_add_to_bookmark=0x7f020113;

        public static final int menu_attr=0x7f020114;

        public static final int menu_auto_landscape=0x7f020115;

        public static final int menu_auto_landscape_closed=0x7f020116;

        public static final int menu_bookmark=0x7f020117;

        public static final int menu_bookmark_sync_export=0x7f020118;

        public static final int menu_bookmark_sync_import=0x7f020119;

        public static final int menu_bookmark_sync_sync=0x7f02011a;

        public static final int menu_change_bg=0x7f02011b;

        public static final int menu_checknet=0x7f02011c;

        public static final int menu_checkupdate=0x7f02011d;

        public static final int menu_clearmainpagedata=0x7f02011e;

        public static final int menu_close_window=0x7f02011f;

        public static final int menu_context=0x7f020120;

        public static final int menu_copy=0x7f020121;

        public static final int menu_cut=0x7f020122;

        public static final int menu_day=0x7f020123;

        public static final int menu_day_night=0x7f020124;

        public static final int menu_debug=0x7f020125;

        public static final int menu_delete=0x7f020126;

        public static final int menu_delete_bookmark=0x7f020127;

        public static final int menu_delete_folder=0x7f020128;

        public static final int menu_download=0x7f020129;

        public static final int menu_download_image=0x7f02012a;

        public static final int menu_downmanager=0x7f02012b;

        public static final int menu_edit=0x7f02012c;

        public static final int menu_filemanager=0x7f02012d;

        public static final int menu_fullscreen=0x7f02012e;

        public static final int menu_help=0x7f02012f;

        public static final int menu_input_pick_inputmethod=0x7f020130;

        public static final int menu_input_select_word=0x7f020131;

        public static final int menu_input_stop_select_word=0x7f020132;

        public static final int menu_inputurl=0x7f020133;

        public static final int menu_itembg_focused=0x7f020134;

        public static final int menu_itembg_pressed=0x7f020135;

        public static final int menu_more=0x7f020136;

        public static final int menu_native_font=0x7f020137;

        public static final int menu_native_linespace=0x7f020138;

        public static final int menu_new_window=0x7f020139;

        public static final int menu_nightmode=0x7f02013a;

        public static final int menu_normalmode=0x7f02013b;

        public static final int menu_novel_mode=0x7f02013c;

        public static final int menu_novel_mode_closed=0x7f02013d;

        public static final int menu_open_in_background=0x7f02013e;

        public static final int menu_open_in_newwindow=0x7f02013f;

        public static final int menu_outfullscreen=0x7f020140;

        public static final int menu_page_attr=0x7f020141;

        public static final int menu_page_updown=0x7f020142;

        public static final int menu_page_updown_closed=0x7f020143;

        public static final int menu_pagefind=0x7f020144;

        public static final int menu_paste=0x7f020145;

        public static final int menu_penselectmodel=0x7f020146;

        public static final int menu_quit=0x7f020147;

        public static final int menu_redownload=0x7f020148;

        public static final int menu_refresh=0x7f020149;

        public static final int menu_refreshtimer=0x7f02014a;

        public static final int menu_rename=0x7f02014b;

        public static final int menu_rename_folder=0x7f02014c;

        public static final int menu_return=0x7f02014d;

        public static final int menu_search=0x7f02014e;

        public static final int menu_select_all=0x7f02014f;

        public static final int menu_sharepage=0x7f020150;

        public static final int menu_stoprefreshtimer=0x7f020151;

        public static final int menu_syssettings=0x7f020152;

        public static final int menu_test=0x7f020153;

        public static final int menu_view_image=0x7f020154;

        public static final int menu_zoommode=0x7f020155;

        public static final int more_about=0x7f020156;

        public static final int more_ajust=0x7f020157;

        public static final int more_bind=0x7f020158;

        public static final int more_buy=0x7f020159;

        public static final int more_feedback=0x7f02015a;

        public static final int more_setting=0x7f02015b;

        public static final int more_update=0x7f02015c;

        public static final int nan=0x7f02015d;

        public static final int navbar_bg=0x7f02015e;

        public static final int nomal_btn=0x7f02015f;

        public static final int nv=0x7f020160;

        public static final int pass_input=0x7f020161;

        public static final int pass_input_wrong=0x7f020162;

        public static final int person_alert=0x7f020163;

        public static final int person_birth=0x7f020164;

        public static final int person_sex=0x7f020165;

        public static final int person_tall=0x7f020166;

        public static final int person_zl=0x7f020167;

        public static final int popup_full_bright_emui=0x7f020168;

        public static final int progressbar=0x7f020169;

        public static final int progressbar_bg=0x7f02016a;

        public static final int progressbar_h=0x7f02016b;

        public static final int qrcode_scan_line=0x7f02016c;

        public static final int rectangle_style_device_item_bg=0x7f02016d;

        public static final int rectangle_style_device_item_bg_pressed=0x7f02016e;

        public static final int rectangle_style_head_white_border=0x7f02016f;

        public static final int red=0x7f0201d5;

        public static final int refresh_icon=0x7f020170;

        public static final int register_bg=0x7f020171;

        public static final int register_btn=0x7f020172;

        public static final int register_btn_f=0x7f020173;

        public static final int right=0x7f020174;

        public static final int right2=0x7f020175;

        public static final int rightbtn=0x7f020176;

        public static final int search_autotext_style=0x7f020177;

        public static final int search_button_autocomplete=0x7f020178;

        public static final int search_category_focus=0x7f020179;

        public static final int search_category_normal=0x7f02017a;

        public static final int search_delete_icon=0x7f02017b;

        public static final int search_icon_mode_delete=0x7f02017c;

        public static final int selector_btn_normal_72=0x7f02017d;

        public static final int selector_btn_submit_72=0x7f02017e;

        public static final int selector_indicator_page_dark=0x7f02017f;

        public static final int selector_item_center=0x7f020180;

        public static final int sexicon_boy=0x7f020181;

        public static final int sexicon_girl=0x7f020182;

        public static final int shadow=0x7f020183;

        public static final int share_selector=0x7f020184;

        public static final int show_psw=0x7f020185;

        public static final int show_pws_normal=0x7f020186;

        public static final int show_pws_press=0x7f020187;

        public static final int style_exchange_feed_show=0x7f020188;

        public static final int style_refresh_icon_loading=0x7f020189;

        public static final int sus_notification_install_icon=0x7f02018a;

        public static final int sus_notify_bg=0x7f02018b;

        public static final int sus_progressicon=0x7f02018c;

        public static final int sys_dialog_selector=0x7f02018d;

        public static final int tab_bg_bottom=0x7f02018e;

        public static final int tab_bg_selector=0x7f02018f;

        public static final int tab_first_selector=0x7f020190;

        public static final int tab_five_selector=0x7f020191;

        public static final int tab_four_selector=0x7f020192;

        public static final int tab_full_screen=0x7f020193;

        public static final int tab_icon_pressed=0x7f020194;

        public static final int tab_indicator=0x7f020195;

        public static final int tab_second_selector=0x7f020196;

        public static final int tab_three_selector=0x7f020197;

        public static final int tabhost_bg=0x7f020198;

        public static final int text_gray=0x7f020199;

        public static final int textfield_activated_emui=0x7f02019a;

        public static final int textfield_cursor_emui=0x7f02019b;

        public static final int textfield_default_emui=0x7f02019c;

        public static final int textfield_default_emui_selector=0x7f02019d;

        public static final int title_bar_shadow=0x7f02019e;

        public static final int title_icon_search=0x7f02019f;

        public static final int title_icon_search_high=0x7f0201a0;

        public static final int titlebar_big=0x7f0201a1;

        public static final int top_bg=0x7f0201a2;

        public static final int transparent_background=0x7f0201da;

        public static final int uisport_text_selector=0x7f0201a3;

        public static final int uisport_text_transparent_selector=0x7f0201a4;

        public static final int umeng_common_gradient_green=0x7f0201a5;

        public static final int umeng_common_gradient_orange=0x7f0201a6;

        public static final int umeng_common_gradient_red=0x7f0201a7;

        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0201a8;

        public static final int umeng_update_btn_check_off_holo_light=0x7f0201a9;

        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0201aa;

        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0201ab;

        public static final int umeng_update_btn_check_on_holo_light=0x7f0201ac;

        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0201ad;

        public static final int umeng_update_button_cancel_bg_focused=0x7f0201ae;

        public static final int umeng_update_button_cancel_bg_normal=0x7f0201af;

        public static final int umeng_update_button_cancel_bg_selector=0x7f0201b0;

        public static final int umeng_update_button_cancel_bg_tap=0x7f0201b1;

        public static final int umeng_update_button_check_selector=0x7f0201b2;

        public static final int umeng_update_button_close_bg_selector=0x7f0201b3;

        public static final int umeng_update_button_ok_bg_focused=0x7f0201b4;

        public static final int umeng_update_button_ok_bg_normal=0x7f0201b5;

        public static final int umeng_update_button_ok_bg_selector=0x7f0201b6;

        public static final int umeng_update_button_ok_bg_tap=0x7f0201b7;

        public static final int umeng_update_close_bg_normal=0x7f0201b8;

        public static final int umeng_update_close_bg_tap=0x7f0201b9;

        public static final int umeng_update_dialog_bg=0x7f0201ba;

        public static final int umeng_update_title_bg=0x7f0201bb;

        public static final int umeng_update_wifi_disable=0x7f0201bc;

        public static final int upgrade_shape=0x7f0201bd;

        public static final int user_icon=0x7f0201be;

        public static final int user_other_icon=0x7f0201bf;

        public static final int userinfo_body_2=0x7f0201c0;

        public static final int userinfo_head_2=0x7f0201c1;

        public static final int userinfo_nan=0x7f0201c2;

        public static final int userinfo_nv=0x7f0201c3;

        public static final int userinfo_red_line_2=0x7f0201c4;

        public static final int userinfo_scroll_bg=0x7f0201c5;

        public static final int userinfo_scroll_top=0x7f0201c6;

        public static final int userinfo_scroll_weight=0x7f0201c7;

        public static final int vpi__tab_indicator=0x7f0201c8;

        public static final int vpi__tab_selected_focused_holo=0x7f0201c9;

        public static final int vpi__tab_selected_holo=0x7f0201ca;

        public static final int vpi__tab_selected_pressed_holo=0x7f0201cb;

        public static final int vpi__tab_unselected_focused_holo=0x7f0201cc;

        public static final int vpi__tab_unselected_holo=0x7f0201cd;

        public static final int vpi__tab_unselected_pressed_holo=0x7f0201ce;

        public static final int wheel_bg=0x7f0201cf;

        public static final int wheel_val=0x7f0201d0;

        public static final int white_gray=0x7f0201db;

        public static final int xlistview_arrow=0x7f0201d1;

        public static final int xlistview_arrow_blue=0x7f0201d2;

        public static final int xlistview_arrow_blue1=0x7f0201d3;

        public static final int xlistview_arrow_blue2=0x7f0201d4;

        public static final int yellow=0x7f0201d8;
    }

    public static final class id {

        public static final int CreateAccount_LinearLayout1=0x7f060034;

        public static final int CreateAccount_RelativeLayout1=0x7f06002c;

        public static final int CreateAccount_bt_existing=0x7f060039;

        public static final int CreateAccount_bt_sign=0x7f060038;

        public static final int CreateAccount_image_cuptime=0x7f06002d;

        public static final int CreateAccount_text_alias=0x7f06002f;

        public static final int CreateAccount_text_battery=0x7f060032;

        public static final int CreateAccount_text_create=0x7f060033;

        public static final int CreateAccount_text_sn=0x7f060031;

        public static final int Createwaterproject_bt_go_on=0x7f06003c;

        public static final int Createwaterproject_switch_bt=0x7f0600dd;

        public static final int Createwaterproject_switch_text_no=0x7f0600df;

        public static final int Createwaterproject_switch_text_off=0x7f0600de;

        public static final int CupTimeFindThePaired_giveup_button=0x7f06003d;

        public static final int CupTimeFindTheUnpaired_complete_button=0x7f060041;

        public static final int CupTimeFindTheUnpaired_givtup_button=0x7f060040;

        public static final int CupTimeFindTheUnpaired_textView=0x7f06003e;

        public static final int CupTimeNotFound_back_button=0x7f060042;

        public static final int Evaluation_button=0x7f0600ab;

        public static final int Fragment_vew_left_habit_layout=0x7f0600c4;

        public static final int Fragment_vew_left_home_layout=0x7f0600c2;

        public static final int Fragment_vew_left_setting_layout=0x7f0600c6;

        public static final int Item_bt=0x7f0600f1;

        public static final int Item_name=0x7f0600ee;

        public static final int Item_sn=0x7f0600f0;

        public static final int Item_switch_btn=0x7f0600f4;

        public static final int Item_time=0x7f0600e3;

        public static final int Login_bt_back=0x7f060058;

        public static final int Login_bt_login=0x7f060059;

        public static final int ManufactureName=0x7f0600a1;

        public static final int Personal_image_cuptime=0x7f06006a;

        public static final int Personal_text_alias=0x7f06006b;

        public static final int Personal_text_battery=0x7f06006d;

        public static final int Personal_text_sn=0x7f06006c;

        public static final int RelativeLayout01=0x7f0600f2;

        public static final int RelativeLayout_Item=0x7f0601fc;

        public static final int ScrollLayout=0x7f060054;

        public static final int ScrollView01=0x7f06022e;

        public static final int SerialNumber=0x7f0600a0;

        public static final int SetAbout_bt_buy=0x7f060074;

        public static final int SetAbout_bt_feedback=0x7f06019a;

        public static final int SetAbout_bt_version=0x7f060071;

        public static final int SetAbout_bt_website=0x7f060073;

        public static final int SetAbout_text_version=0x7f060072;

        public static final int SettingAboutBtBack=0x7f060070;

        public static final int SettingFirmwareBtBack=0x7f060079;

        public static final int SettingHeightBtBack=0x7f06019d;

        public static final int SettingNoticeBtBack=0x7f06007c;

        public static final int Setting_bt_ajust=0x7f0601e1;

        public static final int Setting_bt_buy=0x7f0601e6;

        public static final int Setting_bt_exit=0x7f0600c0;

        public static final int Setting_bt_feedback=0x7f0601e8;

        public static final int Setting_bt_firmware=0x7f0600be;

        public static final int Setting_bt_menu=0x7f0600b3;

        public static final int Setting_bt_pairing=0x7f0600bd;

        public static final int Setting_bt_rebind=0x7f0601df;

        public static final int Setting_bt_remind=0x7f0600bb;

        public static final int Setting_bt_restore=0x7f0600bf;

        public static final int Setting_bt_update=0x7f0601e3;

        public static final int Setting_bt_waterproject=0x7f0600bc;

        public static final int SystemId=0x7f06009f;

        public static final int Welcome_have_cuptime_button=0x7f06008e;

        public static final int Welcome_introduce_cuptime_text=0x7f06008f;

        public static final int Welcome_login_cuptime_text=0x7f060090;

        public static final int about=0x7f060096;

        public static final int action_settings=0x7f060249;

        public static final int ad_banner_layout=0x7f060160;

        public static final int ad_desc=0x7f0601c5;

        public static final int add_friend_btn=0x7f060221;

        public static final int address=0x7f060094;

        public static final int ajust_cup_btn=0x7f06019b;

        public static final int alias_layout=0x7f06002e;

        public static final int app_icon=0x7f0601cb;

        public static final int app_web_TV=0x7f0601bb;

        public static final int artcile_name_TV=0x7f06015b;

        public static final int ask_movie_TV=0x7f0601ae;

        public static final int auto_focus=0x7f06001f;

        public static final int back=0x7f06016c;

        public static final int backLayout=0x7f060177;

        public static final int backTV=0x7f060165;

        public static final int barcode_img=0x7f0601ba;

        public static final int bleList=0x7f06007b;

        public static final int ble_state=0x7f0600e7;

        public static final int book_comment_listview=0x7f060161;

        public static final int book_comment_progressBar=0x7f06015f;

        public static final int both=0x7f06000a;

        public static final int bottom=0x7f060005;

        public static final int bottom_layout=0x7f060062;

        public static final int bt=0x7f060057;

        public static final int btn_ad=0x7f0601c6;

        public static final int btn_cancel=0x7f060099;

        public static final int btn_set_remind=0x7f060076;

        public static final int button1=0x7f0600c8;

        public static final int button2=0x7f0600c9;

        public static final int button3=0x7f0600ca;

        public static final int button_account_del=0x7f06012b;

        public static final int button_camera=0x7f060209;

        public static final int button_layout=0x7f060229;

        public static final int button_music=0x7f060206;

        public static final int button_pass_del=0x7f06012f;

        public static final int button_place=0x7f060207;

        public static final int button_sleep=0x7f060204;

        public static final int button_thought=0x7f060205;

        public static final int button_vcode_del=0x7f060132;

        public static final int button_vcode_refresh=0x7f060136;

        public static final int button_with=0x7f060208;

        public static final int cache_size=0x7f0601b4;

        public static final int calibration=0x7f06008b;

        public static final int center=0x7f060018;

        public static final int center_horizontal=0x7f060016;

        public static final int center_vertical=0x7f060014;

        public static final int change_value=0x7f0601a5;

        public static final int change_vcode=0x7f06014b;

        public static final int chart_layout=0x7f060183;

        public static final int checkbox_notify=0x7f0601ac;

        public static final int checkbox_save_flux=0x7f0601b0;

        public static final int choose_info=0x7f060141;

        public static final int choose_name1=0x7f060143;

        public static final int choose_name2=0x7f060144;

        public static final int choose_name3=0x7f060145;

        public static final int clear_cache_size=0x7f0601b2;

        public static final int clear_name=0x7f06013c;

        public static final int clear_phone=0x7f06013f;

        public static final int clip_horizontal=0x7f06001a;

        public static final int clip_vertical=0x7f060019;

        public static final int close_btn=0x7f060158;

        public static final int close_img=0x7f0601c2;

        public static final int cm=0x7f060104;

        public static final int comefrom_TV=0x7f0601f7;

        public static final int comment_author_TV=0x7f0601f4;

        public static final int comment_cai_img=0x7f0601fa;

        public static final int comment_content_TV=0x7f0601f6;

        public static final int comment_ding_TV=0x7f0601f8;

        public static final int comment_edit=0x7f06015c;

        public static final int comment_edit_layout=0x7f06015a;

        public static final int comment_icon=0x7f0601f3;

        public static final int comment_promt_TV=0x7f06015e;

        public static final int comment_time_TV=0x7f0601f5;

        public static final int connectNetBtn=0x7f0601c9;

        public static final int container=0x7f06016a;

        public static final int content_frame=0x7f0600a2;

        public static final int content_reply_btn=0x7f060217;

        public static final int content_reply_edit=0x7f060218;

        public static final int creat_account_layout=0x7f06002b;

        public static final int create_account_email_edit=0x7f060035;

        public static final int create_account_name_edit=0x7f060036;

        public static final int create_account_password_edit=0x7f060037;

        public static final int cupName=0x7f060199;

        public static final int cup_name=0x7f0600e5;

        public static final int cursor_img=0x7f060238;

        public static final int day=0x7f0600fe;

        public static final int decode=0x7f060020;

        public static final int decode_failed=0x7f060021;

        public static final int decode_succeeded=0x7f060022;

        public static final int del_phone=0x7f060154;

        public static final int del_user_name=0x7f060151;

        public static final int desc_tv=0x7f0601cd;

        public static final int descrption_layout=0x7f060194;

        public static final int detail_back_btn=0x7f0601be;

        public static final int detail_text=0x7f060216;

        public static final int device_list=0x7f060068;

        public static final int dialog_enter_bt1=0x7f06009b;

        public static final int dialog_enter_bt2=0x7f06009c;

        public static final int dialog_enter_text=0x7f06009a;

        public static final int dialog_skip_regin_bt1=0x7f06009d;

        public static final int dialog_skip_regin_bt2=0x7f06009e;

        public static final int disabled=0x7f060007;

        public static final int display_name_ll=0x7f0601dd;

        public static final int downLoad=0x7f0600e6;

        public static final int downlaod_img=0x7f0601ce;

        public static final int downlaod_info_tv=0x7f0601cf;

        public static final int download_progress_bar=0x7f060202;

        public static final int download_url_tV=0x7f0601b9;

        public static final int edit_email=0x7f060153;

        public static final int edit_name=0x7f06013b;

        public static final int edit_psw=0x7f060147;

        public static final int edit_user_name=0x7f06013e;

        public static final int edit_vcode=0x7f060131;

        public static final int login_btn=0x7f060137;

        public static final int empty=0x7f060098;

        public static final int encode_failed=0x7f060023;

        public static final int encode_succeeded=0x7f060024;

        public static final int end_time=0x7f060215;

        public static final int fb_edit=0x7f06017a;

        public static final int feed_back_et_remain_tv=0x7f060179;

        public static final int fill=0x7f060001;

        public static final int fill_horizontal=0x7f060017;

        public static final int fill_vertical=0x7f060015;

        public static final int fl_inner=0x7f06010f;

        public static final int flip=0x7f06000f;

        public static final int found_update=0x7f0601b6;

        public static final int fragment_main=0x7f0600b2;

        public static final int friends_list=0x7f06017d;

        public static final int fullscreen=0x7f060013;

        public static final int game_brief_Tv=0x7f060157;

        public static final int game_img=0x7f060159;

        public static final int game_title_Tv=0x7f060156;

        public static final int gendar_text=0x7f0600cf;

        public static final int gendar_text_new=0x7f0601f0;

        public static final int getWater_pb=0x7f060223;

        public static final int gridview=0x7f06001b;

        public static final int habitAverlyTV=0x7f0600ec;

        public static final int habitDateTV=0x7f0600ea;

        public static final int habitLevelRBar=0x7f0600eb;

        public static final int habitScoreTV=0x7f0600ed;

        public static final int habit_arc=0x7f0600a4;

        public static final int habit_bt_back=0x7f060043;

        public static final int habit_bt_history=0x7f0600a3;

        public static final int habit_img=0x7f0600c5;

        public static final int habit_level=0x7f0600a8;

        public static final int habit_linearLayout_keep=0x7f0600a5;

        public static final int habit_stars_number_text=0x7f0600a7;

        public static final int habit_text_keep1=0x7f0600a6;

        public static final int habit_text_ml=0x7f0600a9;

        public static final int habit_text_points=0x7f0600aa;

        public static final int habithistory_guide_average=0x7f06004c;

        public static final int habithistory_guide_black_below=0x7f06004b;

        public static final int habithistory_guide_black_top=0x7f060047;

        public static final int habithistory_guide_button=0x7f06004d;

        public static final int habithistory_guide_expert=0x7f060048;

        public static final int habithistory_guide_socre=0x7f060049;

        public static final int habithistory_listview=0x7f06004a;

        public static final int habithistory_relatlayout=0x7f060046;

        public static final int head_arrowImageView=0x7f0601eb;

        public static final int head_contentLayout=0x7f0601ea;

        public static final int head_img=0x7f0600c1;

        public static final int head_lastUpdatedTextView=0x7f0601ee;

        public static final int head_progressBar=0x7f0601ec;

        public static final int head_tipsTextView=0x7f0601ed;

        public static final int header_layout=0x7f060230;

        public static final int height=0x7f060103;

        public static final int homeLinearLayoutGuide=0x7f0600b0;

        public static final int homeTextGuide=0x7f0600b1;

        public static final int home_bt_back=0x7f0600ac;

        public static final int home_bt_today=0x7f0600ad;

        public static final int home_img=0x7f0600c3;

        public static final int home_relatlayout=0x7f0600af;

        public static final int homehistogram_relatlayout=0x7f060052;

        public static final int hour_1=0x7f06010b;

        public static final int hour_2=0x7f06010d;

        public static final int icon_game_img=0x7f060155;

        public static final int imageAsk=0x7f060224;

        public static final int imageView1=0x7f060117;

        public static final int image_progress=0x7f060135;

        public static final int image_vcode=0x7f06014a;

        public static final int image_vcode1=0x7f060133;

        public static final int image_vcode2=0x7f060134;

        public static final int imgView=0x7f06022f;

        public static final int img_about=0x7f0601e5;

        public static final int img_ad=0x7f0601c1;

        public static final int img_ad_frame=0x7f0601c4;

        public static final int img_ajust=0x7f0601e2;

        public static final int img_bindcup=0x7f0601e0;

        public static final int img_buy=0x7f0601e7;

        public static final int img_cupset=0x7f0601de;

        public static final int img_feedback=0x7f0601e9;

        public static final int img_introduce=0x7f0601fb;

        public static final int img_layout=0x7f06008d;

        public static final int img_update=0x7f0601e4;

        public static final int in1=0x7f06006e;

        public static final int in2=0x7f06003b;

        public static final int include_water_project_LinearLayout2=0x7f0600e0;

        public static final int include_water_project_bt=0x7f0600e1;

        public static final int include_water_project_switch1=0x7f06007d;

        public static final int include_water_project_watertAmount=0x7f0600e2;

        public static final int indicator=0x7f060192;

        public static final int input_name=0x7f06013a;

        public static final int input_phone_bg=0x7f060152;

        public static final int input_psw_bg=0x7f060146;

        public static final int input_vcode_bg=0x7f060149;

        public static final int introduce_img=0x7f060191;

        public static final int ios_progress_msg=0x7f0601db;

        public static final int item_image=0x7f0601fd;

        public static final int item_name_tv=0x7f0601d8;

        public static final int item_popupwindows_cancel=0x7f060100;

        public static final int item_popupwindows_enter=0x7f0600ff;

        public static final int item_text=0x7f0601fe;

        public static final int item_website_tv=0x7f0601d9;

        public static final int iv_photo=0x7f060164;

        public static final int joke_viewpager=0x7f060233;

        public static final int launch_product_query=0x7f060025;

        public static final int layout_aboutMe=0x7f0601b3;

        public static final int layout_account=0x7f060127;

        public static final int layout_app_recommendation=0x7f0601b7;

        public static final int layout_buy=0x7f060169;

        public static final int layout_clear=0x7f0601b1;

        public static final int layout_feedback=0x7f060168;

        public static final int layout_frienditem=0x7f06017e;

        public static final int layout_login_type=0x7f06016f;

        public static final int layout_notify=0x7f0601ad;

        public static final int layout_password=0x7f06012c;

        public static final int layout_pairitem=0x7f060198;

        public static final int layout_regandlogin=0x7f06018e;

        public static final int layout_save_flux=0x7f0601af;

        public static final int layout_scr_bottom=0x7f06018f;

        public static final int layout_share=0x7f0601b8;

        public static final int layout_update=0x7f0601b5;

        public static final int layout_vcode=0x7f060130;

        public static final int layouttext=0x7f060193;

        public static final int left=0x7f060010;

        public static final int line=0x7f060185;

        public static final int list_item_fragment_line=0x7f0600e9;

        public static final int list_item_textview=0x7f060248;

        public static final int list_title_layout=0x7f060184;

        public static final int listview=0x7f0600f8;

        public static final int ll_popup=0x7f0600cb;

        public static final int llayout=0x7f060056;

        public static final int load_more=0x7f0601ff;

        public static final int local_tv1=0x7f060210;

        public static final int local_tv2=0x7f060211;

        public static final int local_tv3=0x7f060212;

        public static final int login_bt_reg=0x7f06016e;

        public static final int login_edit_account=0x7f06012a;

        public static final int login_edit_password=0x7f06012e;

        public static final int login_email_edit=0x7f06005a;

        public static final int login_layout=0x7f060174;

        public static final int login_password_edit=0x7f06005b;

        public static final int mainRLayout=0x7f060053;

        public static final int manualOnly=0x7f06000b;

        public static final int margin=0x7f060012;

        public static final int menu_scale_fit_center=0x7f06024b;

        public static final int menu_scale_fit_end=0x7f06024d;

        public static final int menu_scale_fit_start=0x7f06024c;

        public static final int menu_scale_fit_xy=0x7f06024e;

        public static final int menu_scale_scale_center=0x7f06024f;

        public static final int menu_scale_scale_center_crop=0x7f060250;

        public static final int menu_scale_scale_center_inside=0x7f060251;

        public static final int menu_zoom_toggle=0x7f06024a;

        public static final int menuedit=0x7f06020c;

        public static final int menuscan=0x7f06020f;

        public static final int menushare=0x7f06020e;

        public static final int minute_1=0x7f06010c;

        public static final int minute_2=0x7f06010e;

        public static final int mobile_login=0x7f060171;

        public static final int month=0x7f0600fd;

        public static final int name=0x7f060093;

        public static final int name_group=0x7f060142;

        public static final int name_tv=0x7f0601cc;

        public static final int new_devices=0x7f060097;

        public static final int noNetWaring_Tv=0x7f0601c8;

        public static final int none=0x7f060002;

        public static final int normal_login=0x7f060170;

        public static final int noti_img=0x7f060200;

        public static final int noti_name_TV=0x7f060203;

        public static final int noti_text=0x7f060201;

        public static final int notify_layout=0x7f0601ab;

        public static final int open_btn=0x7f06020a;

        public static final int orange_description=0x7f060195;

        public static final int paired=0x7f060091;

        public static final int pairing_add_another_cuptime_btn=0x7f060080;

        public static final int pairing_back_bt=0x7f060064;

        public static final int pairing_goon_bt=0x7f060065;

        public static final int pairing_inon_list=0x7f06007f;

        public static final int pairing_inon_list_line=0x7f06007e;

        public static final int pairing_pairing_button=0x7f060060;

        public static final int pairing_scan_LinearLayout=0x7f060197;

        public static final int pairing_search_FrameLayout=0x7f06005c;

        public static final int pairing_search_LinearLayout=0x7f060066;

        public static final int pairing_search_button=0x7f060061;

        public static final int person_feedback_detail=0x7f060178;

        public static final int person_set_sex=0x7f0601f1;

        public static final int personal_bt_boy=0x7f0600d0;

        public static final int personal_bt_city=0x7f0600d9;

        public static final int personal_bt_date=0x7f0600d3;

        public static final int personal_bt_girl=0x7f0600d2;

        public static final int personal_bt_height=0x7f0600d5;

        public static final int personal_bt_new_sex=0x7f0601ef;

        public static final int personal_bt_physical=0x7f0600db;

        public static final int personal_bt_sign=0x7f06006f;

        public static final int personal_bt_weight=0x7f0600d7;

        public static final int personal_line=0x7f0600d1;

        public static final int personal_physical_text=0x7f0600dc;

        public static final int personal_scene_text=0x7f0600da;

        public static final int pop_share_cacel_btn=0x7f0600ce;

        public static final int pop_share_to_weibo_btn=0x7f0600cd;

        public static final int pop_share_to_weixin_btn=0x7f0600cc;

        public static final int popup_menu=0x7f06020b;

        public static final int popupwindow_menu_city_cancel=0x7f0600f5;

        public static final int popupwindow_menu_city_confirm=0x7f0600f7;

        public static final int popupwindow_menu_city_text=0x7f0600f6;

        public static final int popupwindow_menu_date_cancel=0x7f0600f9;

        public static final int popupwindow_menu_date_confirm=0x7f0600fb;

        public static final int popupwindow_menu_height_cancel=0x7f060101;

        public static final int popupwindow_menu_height_confirm=0x7f060102;

        public static final int popupwindow_menu_height_text=0x7f0600fa;

        public static final int popupwindow_menu_time_bt1=0x7f060105;

        public static final int popupwindow_menu_time_bt2=0x7f06010a;

        public static final int popupwindow_menu_time_text1=0x7f060106;

        public static final int popupwindow_menu_time_text2=0x7f060107;

        public static final int popupwindow_menu_time_text3=0x7f060108;

        public static final int popupwindow_menu_time_text4=0x7f060109;

        public static final int popuwindow_item_city_text=0x7f0600f3;

        public static final int preview_view=0x7f06005d;

        public static final int title_layout=0x7f06005f;

        public static final int viewfinder_view=0x7f06005e;

        public static final int progressBar=0x7f060188;

        public static final int processBarLayout=0x7f060187;

        public static final int product_by_TV=0x7f0601bc;

        public static final int progress=0x7f0601da;

        public static final int progressBarBtn=0x7f060189;

        public static final int progress_bar=0x7f060231;

        public static final int progress_login=0x7f060138;

        public static final int progress_reg=0x7f06014e;

        public static final int pullDownFromTop=0x7f06000c;

        public static final int pullFromEnd=0x7f060009;

        public static final int pullFromStart=0x7f060008;

        public static final int pullUpFromBottom=0x7f06000d;

        public static final int pull_to_load_image=0x7f0601d2;

        public static final int pull_to_load_progress=0x7f0601d1;

        public static final int pull_to_load_text=0x7f0601d3;

        public static final int pull_to_refresh_header=0x7f0601d0;

        public static final int pull_to_refresh_image=0x7f060110;

        public static final int pull_to_refresh_progress=0x7f060111;

        public static final int pull_to_refresh_sub_text=0x7f060113;

        public static final int pull_to_refresh_text=0x7f060112;

        public static final int pull_to_refresh_updated_at=0x7f0601d4;

        public static final int quit=0x7f060026;

        public static final int recommendList=0x7f0601c7;

        public static final int recommend_backBtn=0x7f0601d5;

        public static final int recommend_bg=0x7f060140;

        public static final int recommend_title_TV=0x7f0601d6;

        public static final int refresh=0x7f0601c0;

        public static final int refrush_pb1=0x7f060222;

        public static final int refrush_pb2=0x7f06021f;

        public static final int reg_info=0x7f06014f;

        public static final int reg_text=0x7f06014d;

        public static final int registerAndLogin_group=0x7f060190;

        public static final int register_btn=0x7f06014c;

        public static final int register_layout=0x7f060175;

        public static final int relativeLayout=0x7f0600ae;

        public static final int relativeLayout1=0x7f0600e4;

        public static final int remind_text_off=0x7f060077;

        public static final int remind_text_on=0x7f060078;

        public static final int restart_preview=0x7f060027;

        public static final int return_scan_result=0x7f060028;

        public static final int right=0x7f060011;

        public static final int rotate=0x7f06000e;

        public static final int row_icon=0x7f060114;

        public static final int row_title=0x7f060115;

        public static final int rssi=0x7f060092;

        public static final int scanProgress=0x7f0601bf;

        public static final int scan_explaining_text=0x7f060063;

        public static final int scroll_view=0x7f060051;

        public static final int scroll_view_root=0x7f060045;

        public static final int scrollview=0x7f06001d;

        public static final int searchDelete_layout=0x7f06021a;

        public static final int searchText=0x7f060219;

        public static final int search_book_contents_failed=0x7f060029;

        public static final int search_book_contents_succeeded=0x7f06002a;

        public static final int search_book_name_TV=0x7f06021b;

        public static final int search_img=0x7f06021c;

        public static final int seek=0x7f0600e8;

        public static final int selected_view=0x7f06001e;

        public static final int seperator_line=0x7f0601f9;

        public static final int set_change_values=0x7f06019e;

        public static final int set_device_alias_edit=0x7f06003f;

        public static final int set_drink_remind_bt_back=0x7f060075;

        public static final int setedittime_bt_back=0x7f06004e;

        public static final int setting_bt_personalset=0x7f0600b4;

        public static final int setting_image=0x7f0600b5;

        public static final int setting_img=0x7f0600c7;

        public static final int setting_man=0x7f0601a0;

        public static final int setting_sex_img=0x7f0600b9;

        public static final int setting_text_height=0x7f0600ba;

        public static final int setting_text_name=0x7f0600b8;

        public static final int setting_text_name_layout=0x7f0600b7;

        public static final int setting_text_region=0x7f0600b6;

        public static final int setwaterproject_bt_back=0x7f060081;

        public static final int share_layout=0x7f060044;

        public static final int show=0x7f060148;

        public static final int sign_line01=0x7f060176;

        public static final int slidingmenumain=0x7f060116;

        public static final int sn_layout=0x7f060030;

        public static final int sn_text=0x7f0600ef;

        public static final int startBtn1=0x7f060055;

        public static final int start_time=0x7f060214;

        public static final int stateBtn=0x7f060182;

        public static final int status_TV=0x7f06018d;

        public static final int status_layout=0x7f06018c;

        public static final int stroke=0x7f060000;

        public static final int submitTV=0x7f06017b;

        public static final int summit_comment_btn=0x7f06015d;

        public static final int tab_title_imgView=0x7f06021d;

        public static final int tab_title_tv=0x7f06021e;

        public static final int text=0x7f0601ca;

        public static final int textView1=0x7f06007a;

        public static final int text_ad=0x7f0601c3;

        public static final int text_error=0x7f060172;

        public static final int text_habit_year=0x7f06004f;

        public static final int text_info=0x7f060173;

        public static final int text_login=0x7f060139;

        public static final int text_no_data=0x7f060050;

        public static final int text_paring_no_device=0x7f060067;

        public static final int text_title_account=0x7f060128;

        public static final int text_title_password=0x7f06012d;

        public static final int text_title_vcode=0x7f060129;

        public static final int time_change=0x7f060213;

        public static final int title=0x7f06016b;

        public static final int title_TV=0x7f0601bd;

        public static final int title_bar=0x7f06017c;

        public static final int title_bar_layout=0x7f0601a9;

        public static final int title_bottom_bg=0x7f060237;

        public static final int title_center_tv=0x7f060220;

        public static final int title_devices=0x7f060095;

        public static final int title_one_tv=0x7f060234;

        public static final int title_text=0x7f06016d;

        public static final int title_three_tv=0x7f060236;

        public static final int title_two_tv=0x7f060235;

        public static final int titlebar=0x7f060196;

        public static final int top=0x7f060006;

        public static final int triangle=0x7f060003;

        public static final int try_agin_btn=0x7f060232;

        public static final int tvaccount=0x7f060181;

        public static final int tvnickname=0x7f060180;

        public static final int txtEdit=0x7f06020d;

        public static final int umeng_common_icon_view=0x7f060118;

        public static final int umeng_common_notification=0x7f06011c;

        public static final int umeng_common_notification_controller=0x7f060119;

        public static final int umeng_common_progress_bar=0x7f06011f;

        public static final int umeng_common_progress_text=0x7f06011e;

        public static final int umeng_common_rich_notification_cancel=0x7f06011b;

        public static final int umeng_common_rich_notification_continue=0x7f06011a;

        public static final int umeng_common_title=0x7f06011d;

        public static final int umeng_update_content=0x7f060122;

        public static final int umeng_update_id_cancel=0x7f060125;

        public static final int umeng_update_id_check=0x7f060123;

        public static final int umeng_update_id_close=0x7f060121;

        public static final int umeng_update_id_ignore=0x7f060126;

        public static final int umeng_update_id_ok=0x7f060124;

        public static final int umeng_update_wifi_indicator=0x7f060120;

        public static final int underline=0x7f060004;

        public static final int uniAdLayout=0x7f0601aa;

        public static final int uniform_checkBox=0x7f060228;

        public static final int uniform_dialog_cancelBtn=0x7f06022a;

        public static final int uniform_dialog_content=0x7f060226;

        public static final int uniform_dialog_edittext=0x7f060227;

        public static final int uniform_dialog_okBtn=0x7f06022b;

        public static final int uniform_dialog_title=0x7f060225;

        public static final int user_birthday_text=0x7f0600d4;

        public static final int user_height_text=0x7f0600d6;

        public static final int user_icon=0x7f06017f;

        public static final int user_name=0x7f060150;

        public static final int user_name_bg=0x7f06013d;

        public static final int user_set_waterpro_btn=0x7f06019c;

        public static final int user_setting_back=0x7f060082;

        public static final int user_setting_height_save_btn=0x7f0601a8;

        public static final int user_setting_height_save_btn1=0x7f06019f;

        public static final int user_setting_image=0x7f060084;

        public static final int user_setting_imagebt=0x7f060085;

        public static final int user_setting_line=0x7f060086;

        public static final int user_setting_save_btn=0x7f060083;

        public static final int user_settings_account_text=0x7f060088;

        public static final int user_settings_bt_alterName=0x7f060089;

        public static final int user_settings_name_edit=0x7f060087;

        public static final int user_waterpro_edit=0x7f0601f2;

        public static final int user_weight_text=0x7f0600d8;

        public static final int userinfo_body_2=0x7f0601a2;

        public static final int userinfo_head_2=0x7f0601a1;

        public static final int version_content=0x7f060167;

        public static final int version_layout=0x7f060166;

        public static final int viewflow=0x7f06022d;

        public static final int viewflowindic=0x7f06022c;

        public static final int water_amount_text=0x7f06003a;

        public static final int waterquantity_bt_enter=0x7f06008c;

        public static final int waterquantity_text=0x7f06008a;

        public static final int website_parent_layout=0x7f0601d7;

        public static final int webview=0x7f06001c;

        public static final int webview_back_btn=0x7f060239;

        public static final int webview_foot=0x7f060162;

        public static final int webview_home_btn=0x7f06023a;

        public static final int webview_progress_bar=0x7f060163;

        public static final int webview_refresh_btn=0x7f06023b;

        public static final int weight_container=0x7f0601a3;

        public static final int weight_scrollview=0x7f0601a6;

        public static final int weight_scrollview_ll=0x7f0601a7;

        public static final int weight_value=0x7f0601a4;

        public static final int wheel1=0x7f06023c;

        public static final int wheel2=0x7f06023d;

        public static final int who_cuptime_text=0x7f060069;

        public static final int xListView=0x7f06023e;

        public static final int xlistview_footer_content=0x7f06023f;

        public static final int xlistview_footer_hint_textview=0x7f060241;

        public static final int xlistview_footer_progressbar=0x7f060240;

        public static final int xlistview_header_arrow=0x7f060246;

        public static final int xlistview_header_content=0x7f060242;

        public static final int xlistview_header_hint_textview=0x7f060244;

        public static final int xlistview_header_progressbar=0x7f060247;

        public static final int xlistview_header_text=0x7f060243;

        public static final int xlistview_header_time=0x7f060245;

        public static final int years=0x7f0600fc;

        public static final int yinshui_TV=0x7f06018b;

        public static final int yinshui_ml_layout=0x7f060186;

        public static final int yinshui_ml_layout1=0x7f06018a;

        public static final int zoomView=0x7f0601dc;
    }

    public static final class integer {

        public static final int default_circle_indicator_orientation=0x7f0c0000;

        public static final int default_title_indicator_footer_indicator_style=0x7f0c0001;

        public static final int default_title_indicator_line_position=0x7f0c0002;

        public static final int default_underline_indicator_fade_delay=0x7f0c0003;

        public static final int default_underline_indicator_fade_length=0x7f0c0004;

        public static final int num_cols=0x7f0c0005;
    }

    public static final class layout {

        public static final int account_login_layout=0x7f030000;

        public static final int account_register_bus_layout=0x7f030001;

        public static final int account_register_layout=0x7f030002;

        public static final int act_about=0x7f030003;

        public static final int act_book_comment=0x7f030004;

        public static final int act_webview=0x7f030005;

        public static final int act_zoom_double=0x7f030006;

        public static final int activity_about=0x7f030007;

        public static final int activity_account=0x7f030008;

        public static final int activity_boot=0x7f030009;

        public static final int activity_capture=0x7f03000a;

        public static final int activity_createwaterproject=0x7f03000b;

        public static final int activity_feed_back=0x7f03000c;

        public static final int activity_friend=0x7f03000d;

        public static final int activity_friend_list_item=0x7f03000e;

        public static final int activity_habithistory=0x7f03000f;

        public static final int activity_homehistogram=0x7f030010;

        public static final int activity_introduce=0x7f030011;

        public static final int activity_login=0x7f030012;

        public static final int activity_main=0x7f030013;

        public static final int activity_new_habithistory=0x7f030014;

        public static final int activity_one=0x7f030015;

        public static final int activity_pairing=0x7f030016;

        public static final int activity_pairing_list_item=0x7f030017;

        public static final int activity_register=0x7f030018;

        public static final int activity_register_bus=0x7f030019;

        public static final int activity_set_about=0x7f03001a;

        public static final int activity_set_ajust=0x7f03001b;

        public static final int activity_set_drink_remind=0x7f03001c;

        public static final int activity_set_firmware_update=0x7f03001d;

        public static final int activity_set_height=0x7f03001e;

        public static final int activity_set_notice=0x7f03001f;

        public static final int activity_set_pairing_information=0x7f030020;

        public static final int activity_set_waterproject=0x7f030021;

        public static final int activity_setting_uisupport=0x7f030022;

        public static final int activity_three=0x7f030023;

        public static final int activity_title=0x7f030024;

        public static final int activity_title_detail=0x7f030025;

        public static final int activity_two=0x7f030026;

        public static final int activity_user_settings=0x7f030027;

        public static final int activity_waterquantity=0x7f030028;

        public static final int ad_gallery=0x7f030029;

        public static final int ad_listitem_xiaoshuo=0x7f03002a;

        public static final int cs_activity_recommend=0x7f03002b;

        public static final int cs_adapter_item_pullrefresh=0x7f03002c;

        public static final int cs_item_recommend_layout=0x7f03002d;

        public static final int cs_refresh_footer=0x7f03002e;

        public static final int cs_refresh_header=0x7f03002f;

        public static final int cs_title_layout=0x7f030030;

        public static final int device_element=0x7f030031;

        public static final int device_list=0x7f030032;

        public static final int dialog_enter=0x7f030033;

        public static final int dialog_pick_data=0x7f030034;

        public static final int dialog_pick_data_item=0x7f030035;

        public static final int dialog_unbundling_cuptime=0x7f030036;

        public static final int dis_values=0x7f030037;

        public static final int dx_divider_settings=0x7f030038;

        public static final int dx_loading_dialog=0x7f030039;

        public static final int fav_dialog_layout=0x7f03003a;

        public static final int fragment_content=0x7f03003b;

        public static final int fragment_habit=0x7f03003c;

        public static final int fragment_home=0x7f03003d;

        public static final int fragment_main=0x7f03003e;

        public static final int fragment_more=0x7f03003f;

        public static final int fragment_setting=0x7f030040;

        public static final int fragment_vew_left=0x7f030041;

        public static final int fragment_view=0x7f030042;

        public static final int fragment_view1=0x7f030043;

        public static final int gridview_menu=0x7f030044;

        public static final int head=0x7f030045;

        public static final int history_popupwindows=0x7f030046;

        public static final int include_new_personal_information=0x7f030047;

        public static final int include_personal_information=0x7f030048;

        public static final int include_water_project=0x7f030049;

        public static final int item_comment=0x7f03004a;

        public static final int item_comment_jrtt=0x7f03004b;

        public static final int item_introduce_info=0x7f03004c;

        public static final int item_menu=0x7f03004d;

        public static final int list_item_drinkstreet=0x7f03004e;

        public static final int list_item_firmwar_update=0x7f03004f;

        public static final int list_item_fragment_menu=0x7f030050;

        public static final int list_item_habithistory=0x7f030051;

        public static final int list_item_pairinginon=0x7f030052;

        public static final int list_item_popuwindow_city=0x7f030053;

        public static final int list_item_remind=0x7f030054;

        public static final int listfooter_more=0x7f030055;

        public static final int notify_layout=0x7f030056;

        public static final int path_menu_layout=0x7f030057;

        public static final int pop_add_friend=0x7f030058;

        public static final int popup_menu=0x7f030059;

        public static final int popupwindow_menu_address=0x7f03005a;

        public static final int popupwindow_menu_city=0x7f03005b;

        public static final int popupwindow_menu_date=0x7f03005c;

        public static final int popupwindow_menu_exit=0x7f03005d;

        public static final int popupwindow_menu_height=0x7f03005e;

        public static final int popupwindow_menu_new_city=0x7f03005f;

        public static final int popupwindow_menu_time=0x7f030060;

        public static final int publish_comment_layout=0x7f030061;

        public static final int pull_to_refresh_header_horizontal=0x7f030062;

        public static final int pull_to_refresh_header_vertical=0x7f030063;

        public static final int row=0x7f030064;

        public static final int search_atuo_layout=0x7f030065;

        public static final int search_auto_item=0x7f030066;

        public static final int slidingmenumain=0x7f030067;

        public static final int tab_item=0x7f030068;

        public static final int tabhost_main=0x7f030069;

        public static final int temp=0x7f03006a;

        public static final int test=0x7f03006b;

        public static final int title_bar=0x7f03006c;

        public static final int ui_foot_view=0x7f03006d;

        public static final int umeng_common_download_notification=0x7f03006e;

        public static final int umeng_update_dialog=0x7f03006f;

        public static final int uniform_ad_layout=0x7f030070;

        public static final int uniform_dialog=0x7f030071;

        public static final int viewflow_circle_layout=0x7f030072;

        public static final int viewflow_image_item=0x7f030073;

        public static final int viewflow_title_layout=0x7f030074;

        public static final int viewpager_item_view=0x7f030075;

        public static final int viewpager_layout=0x7f030076;

        public static final int viewpager_title=0x7f030077;

        public static final int webview_footer=0x7f030078;

        public static final int wheel_heigth=0x7f030079;

        public static final int xlistview_act_main=0x7f03007a;

        public static final int xlistview_footer=0x7f03007b;

        public static final int xlistview_header=0x7f03007c;

        public static final int xlistview_item=0x7f03007d;
    }

    public static final class menu {

        public static final int main=0x7f0e0000;

        public static final int main_menu=0x7f0e0001;
    }

    public static final class raw {

        public static final int beep=0x7f050000;

        public static final int realm_properties=0x7f050001;
    }

    public static final class string {

        public static final int BLE_is_disconnected=0x7f090108;

        public static final int CreateAccount_Create=0x7f09007d;

        public static final int CreateAccount_ELECTY=0x7f09007a;

        public static final int CreateAccount_Name=0x7f090078;

        public static final int CreateAccount_Sn=0x7f090079;

        public static final int CreateAccount_checkBox_text=0x7f090081;

        public static final int CreateAccount_edit_email=0x7f09007e;

        public static final int CreateAccount_edit_name=0x7f09007f;

        public static final int CreateAccount_edit_password=0x7f090080;

        public static final int CreateAccount_getting_battery=0x7f09007c;

        public static final int CreateAccount_login_directly=0x7f090083;

        public static final int CreateAccount_register=0x7f090082;

        public static final int CreateAccount_register_failure=0x7f090085;

        public static final int CreateAccount_registering=0x7f090084;

        public static final int CreateAccount_save_OrangeCup_info=0x7f090153;

        public static final int CreateAccount_save_cuptime_info=0x7f090086;

        public static final int CreateAccount_whos_OrangeCup=0x7f090152;

        public static final int CreateAccount_whos_cuptime=0x7f09007b;

        public static final int Createwaterproject_switch_no=0x7f0900d7;

        public static final int Createwaterproject_switch_off=0x7f0900d6;

        public static final int Createwaterproject_text1=0x7f0900d3;

        public static final int Createwaterproject_text2=0x7f0900d4;

        public static final int Createwaterproject_text3=0x7f0900d5;

        public static final int CupTimeFindThePaired_explain=0x7f090074;

        public static final int CupTimeFindThePaired_give_up=0x7f090075;

        public static final int CupTimeFindThePaired_wrong=0x7f090073;

        public static final int CupTimeFindTheUnpaired_bt=0x7f09006f;

        public static final int CupTimeFindTheUnpaired_exit=0x7f09006e;

        public static final int CupTimeFindTheUnpaired_not_input_name=0x7f09006d;

        public static final int CupTimeFindTheUnpaired_text=0x7f09006c;

        public static final int CupTimeNotFound_explain=0x7f090072;

        public static final int CupTimeNotFound_wrong=0x7f090071;

        public static final int Cuptime_local_name=0x7f090070;

        public static final int Fragment_vew_left_bt1=0x7f0900cf;

        public static final int Fragment_vew_left_bt2=0x7f0900d0;

        public static final int Fragment_vew_left_bt3=0x7f0900d1;

        public static final int Fragment_vew_left_bt4=0x7f0900d2;

        public static final int Habit_five_star=0x7f0900ce;

        public static final int Habit_four_star=0x7f0900cd;

        public static final int Habit_history=0x7f0900c0;

        public static final int Habit_history_text_average=0x7f0900c8;

        public static final int Habit_history_text_score=0x7f0900c9;

        public static final int Habit_history_text_talent=0x7f0900c7;

        public static final int Habit_keep_bt=0x7f0900c6;

        public static final int Habit_keep_text2_left=0x7f0900c1;

        public static final int Habit_keep_text2_right=0x7f0900c2;

        public static final int Habit_keep_text4=0x7f0900c4;

        public static final int Habit_keep_text5=0x7f0900c5;

        public static final int Habit_keep_well=0x7f0900be;

        public static final int Habit_one_star=0x7f0900ca;

        public static final int Habit_star_talent=0x7f0900c3;

        public static final int Habit_three_star=0x7f0900cc;

        public static final int Habit_title=0x7f0900bd;

        public static final int Habit_two_star=0x7f0900cb;

        public static final int Habit_work_hard=0x7f0900bf;

        public static final int Login_title=0x7f090087;

        public static final int ML=0x7f09005a;

        public static final int OrangeCupFindThePaired_explain=0x7f090150;

        public static final int OrangeCupFindThePaired_give_up=0x7f090151;

        public static final int OrangeCupFindThePaired_wrong=0x7f09014f;

        public static final int OrangeCupFindTheUnpaired_bt=0x7f09014b;

        public static final int OrangeCupFindTheUnpaired_exit=0x7f09014a;

        public static final int OrangeCupFindTheUnpaired_not_input_name=0x7f090149;

        public static final int OrangeCupFindTheUnpaired_text=0x7f090148;

        public static final int OrangeCupNotFound_explain=0x7f09014e;

        public static final int OrangeCupNotFound_wrong=0x7f09014d;

        public static final int OrangeCup_local_name=0x7f09014c;

        public static final int PairingInon_bt=0x7f0900b4;

        public static final int PairingInon_bt_remove=0x7f0900b5;

        public static final int PairingInon_has=0x7f0900b3;

        public static final int PairingInon_text=0x7f0900b6;

        public static final int PairingInon_title=0x7f0900b2;

        public static final int Personal_Create=0x7f090088;

        public static final int Personal_text_city=0x7f09008d;

        public static final int Personal_text_date=0x7f09008a;

        public static final int Personal_text_height=0x7f09008b;

        public static final int Personal_text_male=0x7f090089;

        public static final int Personal_text_physical=0x7f09008e;

        public static final int Personal_text_weight=0x7f09008c;

        public static final int RemindSet_introduce=0x7f0900bb;

        public static final int RemindSet_off=0x7f0900ba;

        public static final int RemindSet_on=0x7f0900b9;

        public static final int RemindSet_remind=0x7f0900b8;

        public static final int RemindSet_title=0x7f0900b7;

        public static final int ResetToDefaults_explain=0x7f090076;

        public static final int ResetToDefaults_reset=0x7f090077;

        public static final int SD_card_does_not_exist=0x7f0900f9;

        public static final int SUS_CANCEL=0x7f090119;

        public static final int SUS_CANCELBUTTON=0x7f09011b;

        public static final int SUS_DOWNLOAD_TITLE=0x7f09011a;

        public static final int SUS_MSG_DOWNLOADCOMPLETE=0x7f09010e;

        public static final int SUS_MSG_FAIL_NETWORKUNAVAILABLE=0x7f09010c;

        public static final int SUS_MSG_FAIL_NOWLANCONNECTED=0x7f090109;

        public static final int SUS_MSG_INSUFFICIENTSTORAGESPACE=0x7f090112;

        public static final int SUS_MSG_LATESTVERSION=0x7f09010a;

        public static final int SUS_MSG_NOTFOUND=0x7f09010b;

        public static final int SUS_MSG_UPDATE_EXCEPTION=0x7f09010f;

        public static final int SUS_MSG_WARNING_PENDING=0x7f09010d;

        public static final int SUS_NOTIFICATION_ABORTUPDATE_BUTTONTEXT=0x7f090120;

        public static final int SUS_NOTIFICATION_AUTOHIDPROMPTINFO_1=0x7f090121;

        public static final int SUS_NOTIFICATION_AUTOHIDPROMPTINFO_2=0x7f090122;

        public static final int SUS_NOTIFICATION_HIDE_BUTTONTEXT=0x7f09011f;

        public static final int SUS_NOTIFICATION_INSTALLAPK=0x7f090124;

        public static final int SUS_NOTIFICATION_INSTALLAPK_TITLE=0x7f090123;

        public static final int SUS_NOTIFICATION_TIMEOUTPROMPT=0x7f09011e;

        public static final int SUS_NOTIFICATION_TITLE=0x7f09011c;

        public static final int SUS_NOTIFICATION_UPDATINGPROMPT=0x7f09011d;

        public static final int SUS_SETTINGS_NEVERPROMPT=0x7f090110;

        public static final int SUS_SETTINGS_NEWVERPROMPT=0x7f090111;

        public static final int SUS_UPDATE=0x7f090118;

        public static final int SUS_UPDATEDESC=0x7f090114;

        public static final int SUS_UPDATESIZEPROMPT_WLAN=0x7f090117;

        public static final int SUS_UPDATEVERPROMPT_VERNAME=0x7f090115;

        public static final int SUS_UPDATEVERPROMPT_VERSIZE=0x7f090116;

        public static final int SUS_VERSIONUPDATE=0x7f090113;

        public static final int SetAbout_buy=0x7f0900db;

        public static final int SetAbout_feedback=0x7f0900da;

        public static final int SetAbout_version=0x7f0900d8;

        public static final int SetAbout_website=0x7f0900d9;

        public static final int SetNotice_title=0x7f0900bc;

        public static final int Setting_bt1=0x7f0900a0;

        public static final int Setting_bt10=0x7f090158;

        public static final int Setting_bt11=0x7f090154;

        public static final int Setting_bt2=0x7f0900a1;

        public static final int Setting_bt3=0x7f0900a2;

        public static final int Setting_bt4=0x7f0900a3;

        public static final int Setting_bt5=0x7f0900a4;

        public static final int Setting_bt6=0x7f0900a5;

        public static final int Setting_bt7=0x7f0900a6;

        public static final int Setting_bt8=0x7f0900a7;

        public static final int Setting_bt9=0x7f0900a8;

        public static final int Setting_bt_exit=0x7f0900a9;

        public static final int Setting_personal_info=0x7f0900aa;

        public static final int Setting_save=0x7f0900ab;

        public static final int Setting_title=0x7f09009f;

        public static final int The_length_of_the_file_downloaded_is_unknown=0x7f0900fb;

        public static final int UMAppUpdate=0x7f09013a;

        public static final int UMBreak_Network=0x7f090132;

        public static final int UMDialog_InstallAPK=0x7f09013e;

        public static final int UMGprsCondition=0x7f090138;

        public static final int UMIgnore=0x7f09013c;

        public static final int UMNewVersion=0x7f090134;

        public static final int UMNotNow=0x7f09013b;

        public static final int UMTargetSize=0x7f090137;

        public static final int UMToast_IsUpdating=0x7f09013d;

        public static final int UMUpdateCheck=0x7f09013f;

        public static final int UMUpdateContent=0x7f090135;

        public static final int UMUpdateNow=0x7f090139;

        public static final int UMUpdateSize=0x7f090136;

        public static final int UMUpdateTitle=0x7f090133;

        public static final int Waterproject_bt=0x7f09009b;

        public static final int Waterproject_daily=0x7f09009c;

        public static final int Waterproject_intelligent=0x7f09009d;

        public static final int Waterproject_text1=0x7f09009e;

        public static final int Waterproject_title=0x7f09009a;

        public static final int account_account=0x7f090008;

        public static final int account_account_limit=0x7f09000d;

        public static final int account_apassword=0x7f090014;

        public static final int account_email=0x7f09000c;

        public static final int account_err_account=0x7f09001e;

        public static final int account_err_apasswd=0x7f09001c;

        public static final int account_err_passwd=0x7f09001d;

        public static final int account_err_protocol=0x7f09001b;

        public static final int account_female=0x7f090016;

        public static final int account_goregedit=0x7f09001a;

        public static final int account_hint_normal=0x7f090011;

        public static final int account_login=0x7f090018;

        public static final int account_login_loading=0x7f090012;

        public static final int account_logining=0x7f09001f;

        public static final int account_male=0x7f090015;

        public static final int account_mobile=0x7f09000b;

        public static final int account_password=0x7f09000e;

        public static final int account_password_limit=0x7f090013;

        public static final int account_protocol=0x7f090017;

        public static final int account_regedit=0x7f090019;

        public static final int account_regedit_baidu=0x7f090022;

        public static final int account_suggest=0x7f090020;

        public static final int action_settings=0x7f090000;

        public static final int activation_code=0x7f090029;

        public static final int app_name=0x7f090037;

        public static final int back=0x7f090009;

        public static final int ble_not_supported=0x7f090144;

        public static final int bluetooth_is_not_available=0x7f0900eb;

        public static final int cancel=0x7f09005b;

        public static final int cancel_update=0x7f0900f6;

        public static final int change_vcode=0x7f090036;

        public static final int choose_picture=0x7f09005e;

        public static final int confirm=0x7f0900e8;

        public static final int connect=0x7f090097;

        public static final int connect_successful=0x7f0900e0;

        public static final int connected=0x7f090098;

        public static final int connectting=0x7f090099;

        public static final int copyright_detail=0x7f090157;

        public static final int cs_pull_to_refresh_footer_pull_label=0x7f090051;

        public static final int cs_pull_to_refresh_footer_refreshing_label=0x7f090052;

        public static final int cs_pull_to_refresh_footer_release_label=0x7f090050;

        public static final int cs_pull_to_refresh_pull_label=0x7f09004d;

        public static final int cs_pull_to_refresh_refreshing_label=0x7f09004f;

        public static final int cs_pull_to_refresh_release_label=0x7f09004e;

        public static final int disconnect_successful=0x7f0900e1;

        public static final int done=0x7f090023;

        public static final int download_failure=0x7f0900f3;

        public static final int download_success=0x7f0900f2;

        public static final int errcode_cancel=0x7f0900fd;

        public static final int errcode_deny=0x7f0900fe;

        public static final int errcode_success=0x7f0900fc;

        public static final int errcode_unknown=0x7f0900ff;

        public static final int error_bluetooth_not_supported=0x7f090145;

        public static final int exit=0x7f090146;

        public static final int exit_app=0x7f0900e2;

        public static final int failed_to_get_version_from_the_network=0x7f0900f8;

        public static final int feed_back_et_remain_tv_text=0x7f090042;

        public static final int firmware_is_the_latest=0x7f0900f0;

        public static final int get_version_info=0x7f0900ed;

        public static final int get_vertify=0x7f090026;

        public static final int go_on=0x7f090066;

        public static final int hello_world=0x7f090001;

        public static final int hide=0x7f090024;

        public static final int hint=0x7f0900e7;

        public static final int home_bt_today=0x7f0900de;

        public static final int input_active_code=0x7f09002e;

        public static final int login=0x7f090065;

        public static final int matching_firmware_info=0x7f0900ef;

        public static final int menu_scale_center=0x7f09003e;

        public static final int menu_scale_center_crop=0x7f090040;

        public static final int menu_scale_center_inside=0x7f09003f;

        public static final int menu_scale_fit_center=0x7f09003a;

        public static final int menu_scale_fit_end=0x7f09003c;

        public static final int menu_scale_fit_start=0x7f09003b;

        public static final int menu_scale_fit_xy=0x7f09003d;

        public static final int menu_settings=0x7f090059;

        public static final int menu_zoom_disable=0x7f090039;

        public static final int menu_zoom_enable=0x7f090038;

        public static final int name_illegal=0x7f090061;

        public static final int network_connection_timeout=0x7f0900fa;

        public static final int network_problem=0x7f0900f7;

        public static final int next_remind_time=0x7f090091;

        public static final int no_ble_devices=0x7f090094;

        public static final int no_history_data=0x7f090093;

        public static final int no_receive_code=0x7f09002a;

        public static final int not_bound_OrangeCup=0x7f090156;

        public static final int not_bound_cuptime=0x7f0900e4;

        public static final int not_found_OrangeCup=0x7f090155;

        public static final int not_found_cuptime=0x7f0900e3;

        public static final int not_support_BLE4_0=0x7f0900e5;

        public static final int p2refresh_doing_end_refresh=0x7f09004b;

        public static final int p2refresh_doing_head_refresh=0x7f09004a;

        public static final int p2refresh_end_click_load_more=0x7f090047;

        public static final int p2refresh_end_load_more=0x7f090046;

        public static final int p2refresh_head_load_more=0x7f090045;

        public static final int p2refresh_pull_to_refresh=0x7f090049;

        public static final int p2refresh_refresh_lasttime=0x7f09004c;

        public static final int p2refresh_release_refresh=0x7f090048;

        public static final int paired=0x7f090096;

        public static final int pairing_no_OrangeCup=0x7f090147;

        public static final int pairing_no_cuptime=0x7f09015a;

        public static final int pairing_text_scanning=0x7f09006a;

        public static final int pairing_text_searching=0x7f09006b;

        public static final int person_feedback_details=0x7f090043;

        public static final int person_feedback_submit=0x7f090044;

        public static final int person_set_next=0x7f090159;

        public static final int person_your_feedback=0x7f090041;

        public static final int personal_location_home=0x7f0900ad;

        public static final int personal_location_office=0x7f0900ac;

        public static final int personal_location_outside=0x7f0900ae;

        public static final int personal_physical_easily_to_sweat=0x7f0900b0;

        public static final int personal_physical_good=0x7f0900af;

        public static final int personal_physical_hard_to_sweat=0x7f0900b1;

        public static final int phone_num=0x7f090030;

        public static final int photo=0x7f09005c;

        public static final int picture=0x7f09005d;

        public static final int power=0x7f090092;

        public static final int preparing_for_ble=0x7f0900ec;

        public static final int psw_tip=0x7f090034;

        public static final int pull_to_refresh_from_bottom_pull_label=0x7f090056;

        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f090058;

        public static final int pull_to_refresh_from_bottom_release_label=0x7f090057;

        public static final int pull_to_refresh_pull_label=0x7f090053;

        public static final int pull_to_refresh_refreshing_label=0x7f090055;

        public static final int pull_to_refresh_release_label=0x7f090054;

        public static final int refresh=0x7f09000a;

        public static final int reg_info=0x7f090027;

        public static final int resend_code=0x7f09002b;

        public static final int resend_code_second=0x7f09002c;

        public static final int save_failure=0x7f090090;

        public static final int saving_info_please_wait=0x7f09008f;

        public static final int scan_text=0x7f090143;

        public static final int searching=0x7f090064;

        public static final int second_score=0x7f090142;

        public static final int select_device=0x7f090095;

        public static final int set_success=0x7f090060;

        public static final int setting_wait=0x7f09005f;

        public static final int show=0x7f090025;

        public static final int sms_code_sent_to=0x7f090028;

        public static final int sms_vertify=0x7f090032;

        public static final int start_service=0x7f0900ee;

        public static final int system_version_not_support_BLE4_0=0x7f0900e6;

        public static final int the_hardware_does_not_support_the_firmware_update=0x7f0900ea;

        public static final int title_login=0x7f090021;

        public static final int title_vcode=0x7f09000f;

        public static final int to_update_the_firmware=0x7f0900f4;

        public static final int umeng_common_action_cancel=0x7f090129;

        public static final int umeng_common_action_continue=0x7f090128;

        public static final int umeng_common_action_info_exist=0x7f090125;

        public static final int umeng_common_action_pause=0x7f090127;

        public static final int umeng_common_download_failed=0x7f09012e;

        public static final int umeng_common_download_finish=0x7f09012f;

        public static final int umeng_common_download_notification_prefix=0x7f09012a;

        public static final int umeng_common_icon=0x7f090131;

        public static final int umeng_common_info_interrupt=0x7f090126;

        public static final int umeng_common_network_break_alert=0x7f09012d;

        public static final int umeng_common_patch_finish=0x7f090130;

        public static final int umeng_common_start_download_notification=0x7f09012b;

        public static final int umeng_common_start_patch_notification=0x7f09012c;

        public static final int unable_to_get_the_firmware_information=0x7f0900e9;

        public static final int unbind_success=0x7f090063;

        public static final int unbinding=0x7f090062;

        public static final int update_complete=0x7f0900f5;

        public static final int update_is_in_progress=0x7f0900f1;

        public static final int upgrade=0x7f0900df;

        public static final int user=0x7f090033;

        public static final int user_name_rule=0x7f09002f;

        public static final int user_psw_rule=0x7f090031;

        public static final int user_server_agreement=0x7f09002d;

        public static final int valite_code=0x7f090035;

        public static final int vcode_refresh=0x7f090010;

        public static final int viewpager_indicator=0x7f090107;

        public static final int water_quantity_bt=0x7f0900dd;

        public static final int water_quantity_text1=0x7f0900dc;

        public static final int weibosdk_demo_cancel_download_weibo=0x7f090103;

        public static final int weibosdk_demo_toast_auth_canceled=0x7f090104;

        public static final int weibosdk_demo_toast_auth_failed=0x7f090105;

        public static final int weibosdk_demo_toast_auth_success=0x7f090106;

        public static final int weibosdk_demo_toast_share_canceled=0x7f090102;

        public static final int weibosdk_demo_toast_share_failed=0x7f090101;

        public static final int weibosdk_demo_toast_share_success=0x7f090100;

        public static final int welcome_bt=0x7f090067;

        public static final int welcome_login=0x7f090141;

        public static final int welcome_login_button=0x7f090069;

        public static final int welcome_register=0x7f090140;

        public static final int welcome_text_button=0x7f090068;

        public static final int xlistview_footer_hint_normal=0x7f090006;

        public static final int xlistview_footer_hint_ready=0x7f090007;

        public static final int xlistview_header_hint_loading=0x7f090004;

        public static final int xlistview_header_hint_normal=0x7f090002;

        public static final int xlistview_header_hint_ready=0x7f090003;

        public static final int xlistview_header_last_time=0x7f090005;
    }

    public static final class style {

        public static final int AnimationActivity=0x7f0a001d;

        public static final int AppBaseTheme=0x7f0a0000;

        public static final int AppTheme=0x7f0a0001;

        public static final int BoldTextStyle=0x7f0a0002;

        public static final int Dialog=0x7f0a0021;

        public static final int MyTheme_CustomDialog=0x7f0a002f;

        public static final int MyWidget=0x7f0a0022;

        public static final int MyWidget_AdapterView=0x7f0a0024;

        public static final int MyWidget_BottomButton=0x7f0a002c;

        public static final int MyWidget_BottomButton_FastPayButton=0x7f0a002d;

        public static final int MyWidget_DialogTitleBarText=0x7f0a0028;

        public static final int MyWidget_Divider=0x7f0a0029;

        public static final int MyWidget_Divider_Horizontal=0x7f0a002a;

        public static final int MyWidget_Divider_Horizontal_WithMargin=0x7f0a002b;

        public static final int MyWidget_Divider_Vertical=0x7f0a002e;

        public static final int MyWidget_DotTips=0x7f0a0026;

        public static final int MyWidget_HeaderTextViewShadow=0x7f0a0034;

        public static final int MyWidget_PageBottomButtonLayoutNoBackground=0x7f0a0032;

        public static final int MyWidget_PageHeaderButton=0x7f0a0023;

        public static final int MyWidget_PageHeaderButton_Blue=0x7f0a0033;

        public static final int MyWidget_RoundButton=0x7f0a0030;

        public static final int MyWidget_RoundButton_Highlight=0x7f0a0031;

        public static final int MyWidget_ScrollView=0x7f0a0025;

        public static final int MyWidget_TitleBarText=0x7f0a0027;

        public static final int TextAppearance_TabPageIndicator=0x7f0a001b;

        public static final int TextStyle=0x7f0a0004;

        public static final int Theme_PageIndicatorDefaults=0x7f0a0018;

        public static final int Widget=0x7f0a0019;

        public static final int Widget_IconPageIndicator=0x7f0a001c;

        public static final int Widget_TabPageIndicator=0x7f0a001a;

        public static final int camcal_dialog=0x7f0a0011;

        public static final int comm_controls=0x7f0a0010;

        public static final int cs_text_on_button=0x7f0a0016;

        public static final int cs_title_bar_button=0x7f0a0017;

        public static final int cs_title_bar_shadow=0x7f0a0013;

        public static final int cs_title_bar_style=0x7f0a0014;

        public static final int cs_title_text_style=0x7f0a0015;

        public static final int dialog=0x7f0a0020;

        public static final int half_transparent=0x7f0a0003;

        public static final int hispaceDialog=0x7f0a000b;

        public static final int long_lines_style=0x7f0a0012;

        public static final int myNewRatingBar=0x7f0a001f;

        public static final int myRatingBar=0x7f0a001e;

        public static final int setting_item_center=0x7f0a0009;

        public static final int setting_item_end=0x7f0a0008;

        public static final int setting_item_head=0x7f0a0006;

        public static final int setting_item_text=0x7f0a0007;

        public static final int setting_no_bg=0x7f0a0005;

        public static final int title_bar_shadow=0x7f0a000a;

        public static final int title_comm=0x7f0a000c;

        public static final int title_info=0x7f0a000d;

        public static final int title_info_shadow=0x7f0a000e;

        public static final int title_margin=0x7f0a000f;
    }

    public static final class styleable {

        public static final int[] AbsSpinner=new int[] { R.attr.entries };

        public static final int AbsSpinner_entries=0;

        public static final int[] CircleFlowIndicator=new int[] { R.attr.flow_activeColor, R.attr.flow_inactiveColor,
                R.attr.flow_radius, R.attr.flow_centered, R.attr.flow_fadeOut, R.attr.flow_inactiveType,
                R.attr.flow_activeType };

        public static final int CircleFlowIndicator_flow_activeColor=0;

        public static final int CircleFlowIndicator_flow_activeType=6;

        public static final int CircleFlowIndicator_flow_centered=3;

        public static final int CircleFlowIndicator_flow_fadeOut=4;

        public static final int CircleFlowIndicator_flow_inactiveColor=1;

        public static final int CircleFlowIndicator_flow_inactiveType=5;

        public static final int CircleFlowIndicator_flow_radius=2;

        public static final int[] CirclePageIndicator=new int[] { 0x10100c4, 0x10100d4, R.attr.centered,
                R.attr.strokeWidth, R.attr.fillColor, R.attr.pageColor, R.attr.radius, R.attr.snap, R.attr.strokeColor };

        public static final int CirclePageIndicator_android_background=1;

        public static final int CirclePageIndicator_android_orientation=0;

        public static final int CirclePageIndicator_centered=2;

        public static final int CirclePageIndicator_fillColor=4;

        public static final int CirclePageIndicator_pageColor=5;

        public static final int CirclePageIndicator_radius=6;

        public static final int CirclePageIndicator_snap=7;

        public static final int CirclePageIndicator_strokeColor=8;

        public static final int CirclePageIndicator_strokeWidth=3;

        public static final int[] Gallery=new int[] { R.attr.gravity, R.attr.animationDuration, R.attr.spacing,
                R.attr.unselectedAlpha };

        public static final int Gallery_animationDuration=1;

        public static final int Gallery_gravity=0;

        public static final int Gallery_spacing=2;

        public static final int Gallery_unselectedAlpha=3;

        public static final int[] GifView=new int[] { R.attr.gifPath, R.attr.gifResource };

        public static final int GifView_gifPath=0;

        public static final int GifView_gifResource=1;

        public static final int[] LinePageIndicator=new int[] { 0x10100d4, R.attr.centered, R.attr.selectedColor,
                R.attr.strokeWidth, R.attr.unselectedColor, R.attr.lineWidth, R.attr.gapWidth };

        public static final int LinePageIndicator_android_background=0;

        public static final int LinePageIndicator_centered=1;

        public static final int LinePageIndicator_gapWidth=6;

        public static final int LinePageIndicator_lineWidth=5;

        public static final int LinePageIndicator_selectedColor=2;

        public static final int LinePageIndicator_strokeWidth=3;

        public static final int LinePageIndicator_unselectedColor=4;

        public static final int[] ProgressWheel=new int[] { R.attr.text, R.attr.textColor, R.attr.textSize,
                R.attr.barColor, R.attr.rimColor, R.attr.rimWidth, R.attr.spinSpeed, R.attr.delayMillis,
                R.attr.circleColor, R.attr.rogressradius, R.attr.barWidth, R.attr.barLength };

        public static final int ProgressWheel_barColor=3;

        public static final int ProgressWheel_barLength=11;

        public static final int ProgressWheel_barWidth=10;

        public static final int ProgressWheel_circleColor=8;

        public static final int ProgressWheel_delayMillis=7;

        public static final int ProgressWheel_rimColor=4;

        public static final int ProgressWheel_rimWidth=5;

        public static final int ProgressWheel_rogressradius=9;

        public static final int ProgressWheel_spinSpeed=6;

        public static final int ProgressWheel_text=0;

        public static final int ProgressWheel_textColor=1;

        public static final int ProgressWheel_textSize=2;

        public static final int[] TitleFlowIndicator=new int[] { R.attr.flow_titlePadding, R.attr.flow_clipPadding,
                R.attr.flow_selectedColor, R.attr.flow_selectedBold, R.attr.flow_selectedSize, R.attr.flow_textColor,
                R.attr.flow_textSize, R.attr.flow_footerLineHeight, R.attr.flow_footerColor,
                R.attr.flow_footerTriangleHeight, R.attr.customTypeface };

        public static final int TitleFlowIndicator_customTypeface=10;

        public static final int TitleFlowIndicator_flow_clipPadding=1;

        public static final int TitleFlowIndicator_flow_footerColor=8;

        public static final int TitleFlowIndicator_flow_footerLineHeight=7;

        public static final int TitleFlowIndicator_flow_footerTriangleHeight=9;

        public static final int TitleFlowIndicator_flow_selectedBold=3;

        public static final int TitleFlowIndicator_flow_selectedColor=2;

        public static final int TitleFlowIndicator_flow_selectedSize=4;

        public static final int TitleFlowIndicator_flow_textColor=5;

        public static final int TitleFlowIndicator_flow_textSize=6;

        public static final int TitleFlowIndicator_flow_titlePadding=0;

        public static final int[] TitlePageIndicator=new int[] { 0x1010095, 0x1010098, 0x10100d4,
                R.attr.selectedColor, R.attr.clipPadding, R.attr.footerColor, R.attr.footerLineHeight,
                R.attr.footerIndicatorStyle, R.attr.footerIndicatorHeight, R.attr.footerIndicatorUnderlinePadding,
                R.attr.footerPadding, R.attr.linePosition, R.attr.selectedBold, R.attr.titlePadding, R.attr.topPadding };

        public static final int TitlePageIndicator_android_background=2;

        public static final int TitlePageIndicator_android_textColor=1;

        public static final int TitlePageIndicator_android_textSize=0;

        public static final int TitlePageIndicator_clipPadding=4;

        public static final int TitlePageIndicator_footerColor=5;

        public static final int TitlePageIndicator_footerIndicatorHeight=8;

        public static final int TitlePageIndicator_footerIndicatorStyle=7;

        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=9;

        public static final int TitlePageIndicator_footerLineHeight=6;

        public static final int TitlePageIndicator_footerPadding=10;

        public static final int TitlePageIndicator_linePosition=11;

        public static final int TitlePageIndicator_selectedBold=12;

        public static final int TitlePageIndicator_selectedColor=3;

        public static final int TitlePageIndicator_titlePadding=13;

        public static final int TitlePageIndicator_topPadding=14;

        public static final int[] UnderlinePageIndicator=new int[] { 0x10100d4, R.attr.selectedColor, R.attr.fades,
                R.attr.fadeDelay, R.attr.fadeLength };

        public static final int UnderlinePageIndicator_android_background=0;

        public static final int UnderlinePageIndicator_fadeDelay=3;

        public static final int UnderlinePageIndicator_fadeLength=4;

        public static final int UnderlinePageIndicator_fades=2;

        public static final int UnderlinePageIndicator_selectedColor=1;

        public static final int[] ViewFlow=new int[] { R.attr.sidebuffer };

        public static final int ViewFlow_sidebuffer=0;

        public static final int[] ViewPagerIndicator=new int[] { R.attr.vpiCirclePageIndicatorStyle,
                R.attr.vpiIconPageIndicatorStyle, R.attr.vpiLinePageIndicatorStyle, R.attr.vpiTitlePageIndicatorStyle,
                R.attr.vpiTabPageIndicatorStyle, R.attr.vpiUnderlinePageIndicatorStyle };

        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;

        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;

        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;

        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;

        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;

        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
    }
}

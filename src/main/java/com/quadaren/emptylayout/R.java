package com.quadaren.emptylayout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
    }
    public static final class drawable {
        public static final int ic_empty=0x7f020025;
        public static final int ic_error=0x7f020026;
        public static final int ic_launcher=0x7f020027;
        public static final int ic_loading=0x7f020028;
    }
    public static final class id {
        public static final int buttonEmpty=0x7f080035;
        public static final int buttonError=0x7f080036;
        public static final int buttonLoading=0x7f080038;
        public static final int imageViewLoading=0x7f080037;
        public static final int textViewMessage=0x7f080034;
    }
    public static final class layout {
        public static final int view_empty=0x7f03000e;
        public static final int view_error=0x7f03000f;
        public static final int view_loading=0x7f030010;
    }
    public static final class string {
        public static final int action_settings=0x7f060021;
        public static final int app_name=0x7f060020;
        public static final int empty_button=0x7f060025;
        public static final int empty_message=0x7f060022;
        public static final int error_button=0x7f060027;
        public static final int error_message=0x7f060024;
        public static final int loading_button=0x7f060026;
        public static final int loading_message=0x7f060023;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050005;
        public static final int AppTheme=0x7f050006;
    }
}

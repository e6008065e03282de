package com.telnorel.base;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ui_zjm_fh=0x7f02005e;
    }
    public static final class id {
        public static final int fragmentContainer=0x7f0b0083;
        public static final int textView4=0x7f0b004e;
        public static final int webView =0x7f0b008b;
        public static final int backBtn=0x7f0b0085;
        public static final int frame=0x7f0b0084;
    }
    public static final class layout {
        public static final int activity_yougubaselib_single_fragment = 0x7f040027;
        public static final int fragment_yougubaselib_web_page = 0x7f04002b;
        public static final int activity_agreement=0x7f040017;
        public static final int activity_private_law=0x7f04001b;
    }
    public static final class style {
        public static final int Law_AppTheme=0x7f070023;
    }
}

package com.garreren.gsdk.core;

public final class R {
    public static final class attr{
        
        public attr() {}
    }
    public static final class style{
        public static final int Law_AppTheme = 0x7f070023;

        public static final int VisitorPay_AppTheme = 0x7f070026;

        public static final int WX_AppTheme = 0x7f070025;

        public static final int TelnorelBeforPay_AppTheme = 0x7f070024;

        public style() {}
    }
    public static final class string{

        public static final int idcard_title = 0x7f0600c3;

        public static final int qdzf = 0x7f0600c1;

        public static final int qxzf = 0x7f0600c2;
        public static final int sf_class_name = 2131099650;

        public static final int zfts = 0x7f0600c0;

        public string() {}
    }
    public static final class layout{
        public static final int activity_accountlaw = 0x7f040013;

        public static final int activity_accountlaw_confirm = 0x7f040014;

        public static final int activity_accountlaw_idcard = 0x7f040015;

        public static final int activity_accountlaw_tip = 0x7f040016;

        public static final int activity_agreement = 0x7f040017;

        public static final int activity_auto_login = 0x7f040018;

        public static final int activity_phonecode = 0x7f04001a;

        public static final int activity_private_law = 0x7f04001b;

        public static final int activity_reset_idcard = 0x7f04001c;

        public static final int activity_startprivate = 0x7f04001d;

        public static final int activity_visitorpay = 0x7f04001e;

        public static final int activity_wxccount_idcard = 0x7f040021;

        public static final int activity_telnorel_login = 0x7f040022;

        public static final int activity_yougubaselib_single_fragment = 0x7f040027;

        public static final int base_befor_pay_test_a = 0x7f040028;

        public static final int dialog_loading = 0x7f040029;

        public static final int dialog_tip = 0x7f04002a;

        public static final int fragment_yougubaselib_web_page = 0x7f04002b;

        public layout() {}
    }
    public static final class id{

        public static final int WxLoginqr = 0x7f0b0071;

        public static final int accountBtn = 0x7f0b0064;

        public static final int alreadySet = 0x7f0b0056;

        public static final int backBtn = 0x7f0b0085;

        public static final int backIdCard = 0x7f0b0057;

        public static final int btnCancel = 0x7f0b006e;

        public static final int btnChange = 0x7f0b005b;

        public static final int btnContinue = 0x7f0b0044;

        public static final int btnExit = 0x7f0b0045;

        public static final int btnPhoneLogin = 0x7f0b0075;

        public static final int btnSetIDCard = 0x7f0b006f;

        public static final int btnSwitchLogin = 0x7f0b0050;

        public static final int btnWxLogin = 0x7f0b0073;

        public static final int btnWxLoginqr = 0x7f0b0072;

        public static final int btnidExit = 0x7f0b004d;

        public static final int btnsureContinue = 0x7f0b0046;

        public static final int buttonsure = 0x7f0b0087;

        public static final int checkBoxsure = 0x7f0b0042;

        public static final int editTextTextPersonName = 0x7f0b0048;

        public static final int editTextTextPersonName2 = 0x7f0b004b;

        public static final int etIDCard = 0x7f0b0069;

        public static final int etIDName = 0x7f0b0068;

        public static final int fragmentContainer = 0x7f0b0083;

        public static final int frame = 0x7f0b0084;

        public static final int idcardJump = 0x7f0b0051;

        public static final int idcardName = 0x7f0b0059;

        public static final int imageView = 0x7f0b0060;

        public static final int imageView2 = 0x7f0b0063;

        public static final int imageView3 = 0x7f0b0065;

        public static final int imageView4 = 0x7f0b0074;

        public static final int imageView5 = 0x7f0b0076;

        public static final int imageView6 = 0x7f0b0052;

        public static final int imagebtn = 0x7f0b006a;

        public static final int ivQRCode = 0x7f0b0053;

        public static final int iv_Lin = 0x7f0b0040;
        public static final int iv_ing = 2131427464;

        public static final int iv_text = 2131427465;

        public static final int leave = 0x7f0b0058;

        public static final int loginType = 0x7f0b004f;

        public static final int note1 = 0x7f0b0067;

        public static final int phonewidth = 0x7f0b0070;

        public static final int skipBtn = 0x7f0b005e;

        public static final int text = 2131427462;

        public static final int textBoxsure = 0x7f0b0041;

        public static final int textLaw1 = 0x7f0b0043;

        public static final int textLaw2 = 0x7f0b005c;

        public static final int textView10 = 0x7f0b0049;

        public static final int textView14 = 0x7f0b0054;

        public static final int textView2 = 0x7f0b005d;

        public static final int textView4 = 0x7f0b004e;

        public static final int textView5 = 0x7f0b0062;

        public static final int textView6 = 0x7f0b005f;

        public static final int textView7 = 0x7f0b0047;

        public static final int textView8 = 0x7f0b004a;

        public static final int textView9 = 0x7f0b004c;

        public static final int tiptext = 2131427466;

        public static final int waitingIdCard = 0x7f0b0055;

        public static final int warning = 0x7f0b005a;

        public static final int warning1 = 0x7f0b006b;

        public static final int warning2 = 0x7f0b006c;

        public static final int warning3 = 0x7f0b006d;

        public static final int webView = 0x7f0b008b;

        public static final int btnQQLogin = 0x7f0b008c;

        public static final int wxBtn = 0x7f0b0061;

        public id() {}
    }
    public static final class drawable{
        public static final int accountsdk_2_icon_paytype_5 = 0x7f02001f;

        public static final int accountsdk_2_icon_paytype_6 = 0x7f020020;

        public static final int accountsdk_2_icon_paytype_default = 0x7f020021;

        public static final int box_check = 0x7f020022;

        public static final int box_normal = 0x7f020023;

        public static final int bulletframe = 0x7f020024;

        public static final int check_box = 0x7f020025;

        public static final int checkbox_select = 0x7f020026;

        public static final int checkselect = 0x7f020027;

        public static final int clicklink = 0x7f020028;

        public static final int color1 = 0x7f020029;

        public static final int color2 = 0x7f02002a;

        public static final int disable = 0x7f02002c;

        public static final int event1 = 0x7f02002d;

        public static final int exit = 0x7f02002e;

        public static final int focus_button = 0x7f02002f;

        public static final int focus_button_grey = 0x7f020030;

        public static final int inputborder = 0x7f020031;

        public static final int loading = 0x7f020032;

        public static final int loading_bg = 0x7f020033;

        public static final int select = 0x7f020034;

        public static final int select_nor = 0x7f020035;

        public static final int shape = 0x7f020036;

        public static final int title = 0x7f02004f;

        public static final int top_radius = 0x7f020050;

        public static final int tv_enable_select = 0x7f020051;

        public static final int tv_exit_select = 0x7f020052;

        public static final int tv_select_url = 0x7f020053;

        public static final int ui_zf_1 = 0x7f020054;

        public static final int ui_zf_2 = 0x7f020055;

        public static final int ui_zf_7 = 0x7f020058;

        public static final int ui_zf_ewm = 0x7f02005a;

        public static final int ui_zf_sys = 0x7f02005d;

        public static final int ui_zjm_fh = 0x7f02005e;

        public static final int wallpaperselect = 0x7f02005f;

        public static final int wordonchoose = 0x7f020060;

        public drawable() {}
    }
    public static final class dimen{

        public static final int activity_horizontal_margin = 0x7f090009;

        public static final int activity_vertical_margin = 0x7f09000a;

        public static final int common_margin = 0x7f09000e;

        public static final int dp_0 = 0x7f090018;

        public static final int dp_0_1 = 0x7f090019;

        public static final int dp_0_5 = 0x7f09001a;

        public static final int dp_1 = 0x7f09001b;

        public static final int dp_10 = 0x7f090028;

        public static final int dp_100 = 0x7f090082;

        public static final int dp_101 = 0x7f090083;

        public static final int dp_102 = 0x7f090084;

        public static final int dp_103 = 0x7f090085;

        public static final int dp_104 = 0x7f090086;

        public static final int dp_105 = 0x7f090087;

        public static final int dp_106 = 0x7f090088;

        public static final int dp_107 = 0x7f090089;

        public static final int dp_108 = 0x7f09008a;

        public static final int dp_109 = 0x7f09008b;

        public static final int dp_11 = 0x7f090029;

        public static final int dp_110 = 0x7f09008c;

        public static final int dp_111 = 0x7f09008d;

        public static final int dp_112 = 0x7f09008e;

        public static final int dp_113 = 0x7f09008f;

        public static final int dp_114 = 0x7f090090;

        public static final int dp_115 = 0x7f090091;

        public static final int dp_116 = 0x7f090092;

        public static final int dp_117 = 0x7f090093;

        public static final int dp_118 = 0x7f090094;

        public static final int dp_119 = 0x7f090095;

        public static final int dp_12 = 0x7f09002a;

        public static final int dp_120 = 0x7f090096;

        public static final int dp_121 = 0x7f090097;

        public static final int dp_122 = 0x7f090098;

        public static final int dp_123 = 0x7f090099;

        public static final int dp_124 = 0x7f09009a;

        public static final int dp_125 = 0x7f09009b;

        public static final int dp_126 = 0x7f09009c;

        public static final int dp_127 = 0x7f09009d;

        public static final int dp_128 = 0x7f09009e;

        public static final int dp_129 = 0x7f09009f;

        public static final int dp_13 = 0x7f09002b;

        public static final int dp_130 = 0x7f0900a0;

        public static final int dp_131 = 0x7f0900a1;

        public static final int dp_132 = 0x7f0900a2;

        public static final int dp_133 = 0x7f0900a3;

        public static final int dp_134 = 0x7f0900a4;

        public static final int dp_135 = 0x7f0900a5;

        public static final int dp_136 = 0x7f0900a6;

        public static final int dp_137 = 0x7f0900a7;

        public static final int dp_138 = 0x7f0900a8;

        public static final int dp_139 = 0x7f0900a9;

        public static final int dp_14 = 0x7f09002c;

        public static final int dp_140 = 0x7f0900aa;

        public static final int dp_141 = 0x7f0900ab;

        public static final int dp_142 = 0x7f0900ac;

        public static final int dp_143 = 0x7f0900ad;

        public static final int dp_144 = 0x7f0900ae;

        public static final int dp_145 = 0x7f0900af;

        public static final int dp_146 = 0x7f0900b0;

        public static final int dp_147 = 0x7f0900b1;

        public static final int dp_148 = 0x7f0900b2;

        public static final int dp_149 = 0x7f0900b3;

        public static final int dp_15 = 0x7f09002d;

        public static final int dp_150 = 0x7f0900b4;

        public static final int dp_151 = 0x7f0900b5;

        public static final int dp_152 = 0x7f0900b6;

        public static final int dp_153 = 0x7f0900b7;

        public static final int dp_154 = 0x7f0900b8;

        public static final int dp_155 = 0x7f0900b9;

        public static final int dp_156 = 0x7f0900ba;

        public static final int dp_157 = 0x7f0900bb;

        public static final int dp_158 = 0x7f0900bc;

        public static final int dp_159 = 0x7f0900bd;

        public static final int dp_16 = 0x7f09002e;

        public static final int dp_160 = 0x7f0900be;

        public static final int dp_161 = 0x7f0900bf;

        public static final int dp_162 = 0x7f0900c0;

        public static final int dp_163 = 0x7f0900c1;

        public static final int dp_164 = 0x7f0900c2;

        public static final int dp_165 = 0x7f0900c3;

        public static final int dp_166 = 0x7f0900c4;

        public static final int dp_167 = 0x7f0900c5;

        public static final int dp_168 = 0x7f0900c6;

        public static final int dp_169 = 0x7f0900c7;

        public static final int dp_17 = 0x7f09002f;

        public static final int dp_170 = 0x7f0900c8;

        public static final int dp_171 = 0x7f0900c9;

        public static final int dp_172 = 0x7f0900ca;

        public static final int dp_173 = 0x7f0900cb;

        public static final int dp_174 = 0x7f0900cc;

        public static final int dp_175 = 0x7f0900cd;

        public static final int dp_176 = 0x7f0900ce;

        public static final int dp_177 = 0x7f0900cf;

        public static final int dp_178 = 0x7f0900d0;

        public static final int dp_179 = 0x7f0900d1;

        public static final int dp_18 = 0x7f090030;

        public static final int dp_180 = 0x7f0900d2;

        public static final int dp_181 = 0x7f0900d3;

        public static final int dp_182 = 0x7f0900d4;

        public static final int dp_183 = 0x7f0900d5;

        public static final int dp_184 = 0x7f0900d6;

        public static final int dp_185 = 0x7f0900d7;

        public static final int dp_186 = 0x7f0900d8;

        public static final int dp_187 = 0x7f0900d9;

        public static final int dp_188 = 0x7f0900da;

        public static final int dp_189 = 0x7f0900db;

        public static final int dp_19 = 0x7f090031;

        public static final int dp_190 = 0x7f0900dc;

        public static final int dp_191 = 0x7f0900dd;

        public static final int dp_192 = 0x7f0900de;

        public static final int dp_193 = 0x7f0900df;

        public static final int dp_194 = 0x7f0900e0;

        public static final int dp_195 = 0x7f0900e1;

        public static final int dp_196 = 0x7f0900e2;

        public static final int dp_197 = 0x7f0900e3;

        public static final int dp_198 = 0x7f0900e4;

        public static final int dp_199 = 0x7f0900e5;

        public static final int dp_1_5 = 0x7f09001c;

        public static final int dp_2 = 0x7f09001d;

        public static final int dp_20 = 0x7f090032;

        public static final int dp_200 = 0x7f0900e6;

        public static final int dp_201 = 0x7f0900e7;

        public static final int dp_202 = 0x7f0900e8;

        public static final int dp_203 = 0x7f0900e9;

        public static final int dp_204 = 0x7f0900ea;

        public static final int dp_205 = 0x7f0900eb;

        public static final int dp_206 = 0x7f0900ec;

        public static final int dp_207 = 0x7f0900ed;

        public static final int dp_208 = 0x7f0900ee;

        public static final int dp_209 = 0x7f0900ef;

        public static final int dp_21 = 0x7f090033;

        public static final int dp_210 = 0x7f0900f0;

        public static final int dp_211 = 0x7f0900f1;

        public static final int dp_212 = 0x7f0900f2;

        public static final int dp_213 = 0x7f0900f3;

        public static final int dp_214 = 0x7f0900f4;

        public static final int dp_215 = 0x7f0900f5;

        public static final int dp_216 = 0x7f0900f6;

        public static final int dp_217 = 0x7f0900f7;

        public static final int dp_218 = 0x7f0900f8;

        public static final int dp_219 = 0x7f0900f9;

        public static final int dp_22 = 0x7f090034;

        public static final int dp_220 = 0x7f0900fa;

        public static final int dp_221 = 0x7f0900fb;

        public static final int dp_222 = 0x7f0900fc;

        public static final int dp_223 = 0x7f0900fd;

        public static final int dp_224 = 0x7f0900fe;

        public static final int dp_225 = 0x7f0900ff;

        public static final int dp_226 = 0x7f090100;

        public static final int dp_227 = 0x7f090101;

        public static final int dp_228 = 0x7f090102;

        public static final int dp_229 = 0x7f090103;

        public static final int dp_23 = 0x7f090035;

        public static final int dp_230 = 0x7f090104;

        public static final int dp_231 = 0x7f090105;

        public static final int dp_232 = 0x7f090106;

        public static final int dp_233 = 0x7f090107;

        public static final int dp_234 = 0x7f090108;

        public static final int dp_235 = 0x7f090109;

        public static final int dp_236 = 0x7f09010a;

        public static final int dp_237 = 0x7f09010b;

        public static final int dp_238 = 0x7f09010c;

        public static final int dp_239 = 0x7f09010d;

        public static final int dp_24 = 0x7f090036;

        public static final int dp_240 = 0x7f09010e;

        public static final int dp_241 = 0x7f09010f;

        public static final int dp_242 = 0x7f090110;

        public static final int dp_243 = 0x7f090111;

        public static final int dp_244 = 0x7f090112;

        public static final int dp_245 = 0x7f090113;

        public static final int dp_246 = 0x7f090114;

        public static final int dp_247 = 0x7f090115;

        public static final int dp_248 = 0x7f090116;

        public static final int dp_249 = 0x7f090117;

        public static final int dp_25 = 0x7f090037;

        public static final int dp_250 = 0x7f090118;

        public static final int dp_251 = 0x7f090119;

        public static final int dp_252 = 0x7f09011a;

        public static final int dp_253 = 0x7f09011b;

        public static final int dp_254 = 0x7f09011c;

        public static final int dp_255 = 0x7f09011d;

        public static final int dp_256 = 0x7f09011e;

        public static final int dp_257 = 0x7f09011f;

        public static final int dp_258 = 0x7f090120;

        public static final int dp_259 = 0x7f090121;

        public static final int dp_26 = 0x7f090038;

        public static final int dp_260 = 0x7f090122;

        public static final int dp_261 = 0x7f090123;

        public static final int dp_262 = 0x7f090124;

        public static final int dp_263 = 0x7f090125;

        public static final int dp_264 = 0x7f090126;

        public static final int dp_265 = 0x7f090127;

        public static final int dp_266 = 0x7f090128;

        public static final int dp_267 = 0x7f090129;

        public static final int dp_268 = 0x7f09012a;

        public static final int dp_269 = 0x7f09012b;

        public static final int dp_27 = 0x7f090039;

        public static final int dp_270 = 0x7f09012c;

        public static final int dp_271 = 0x7f09012d;

        public static final int dp_272 = 0x7f09012e;

        public static final int dp_273 = 0x7f09012f;

        public static final int dp_274 = 0x7f090130;

        public static final int dp_275 = 0x7f090131;

        public static final int dp_276 = 0x7f090132;

        public static final int dp_277 = 0x7f090133;

        public static final int dp_278 = 0x7f090134;

        public static final int dp_279 = 0x7f090135;

        public static final int dp_28 = 0x7f09003a;

        public static final int dp_280 = 0x7f090136;

        public static final int dp_281 = 0x7f090137;

        public static final int dp_282 = 0x7f090138;

        public static final int dp_283 = 0x7f090139;

        public static final int dp_284 = 0x7f09013a;

        public static final int dp_285 = 0x7f09013b;

        public static final int dp_286 = 0x7f09013c;

        public static final int dp_287 = 0x7f09013d;

        public static final int dp_288 = 0x7f09013e;

        public static final int dp_289 = 0x7f09013f;

        public static final int dp_29 = 0x7f09003b;

        public static final int dp_290 = 0x7f090140;

        public static final int dp_291 = 0x7f090141;

        public static final int dp_292 = 0x7f090142;

        public static final int dp_293 = 0x7f090143;

        public static final int dp_294 = 0x7f090144;

        public static final int dp_295 = 0x7f090145;

        public static final int dp_296 = 0x7f090146;

        public static final int dp_297 = 0x7f090147;

        public static final int dp_298 = 0x7f090148;

        public static final int dp_299 = 0x7f090149;

        public static final int dp_2_5 = 0x7f09001e;

        public static final int dp_3 = 0x7f09001f;

        public static final int dp_30 = 0x7f09003c;

        public static final int dp_300 = 0x7f09014a;

        public static final int dp_301 = 0x7f09014b;

        public static final int dp_302 = 0x7f09014c;

        public static final int dp_303 = 0x7f09014d;

        public static final int dp_304 = 0x7f09014e;

        public static final int dp_305 = 0x7f09014f;

        public static final int dp_306 = 0x7f090150;

        public static final int dp_307 = 0x7f090151;

        public static final int dp_308 = 0x7f090152;

        public static final int dp_309 = 0x7f090153;

        public static final int dp_31 = 0x7f09003d;

        public static final int dp_310 = 0x7f090154;

        public static final int dp_311 = 0x7f090155;

        public static final int dp_312 = 0x7f090156;

        public static final int dp_313 = 0x7f090157;

        public static final int dp_314 = 0x7f090158;

        public static final int dp_315 = 0x7f090159;

        public static final int dp_316 = 0x7f09015a;

        public static final int dp_317 = 0x7f09015b;

        public static final int dp_318 = 0x7f09015c;

        public static final int dp_319 = 0x7f09015d;

        public static final int dp_32 = 0x7f09003e;

        public static final int dp_320 = 0x7f09015e;

        public static final int dp_321 = 0x7f09015f;

        public static final int dp_322 = 0x7f090160;

        public static final int dp_323 = 0x7f090161;

        public static final int dp_324 = 0x7f090162;

        public static final int dp_325 = 0x7f090163;

        public static final int dp_326 = 0x7f090164;

        public static final int dp_327 = 0x7f090165;

        public static final int dp_328 = 0x7f090166;

        public static final int dp_329 = 0x7f090167;

        public static final int dp_33 = 0x7f09003f;

        public static final int dp_330 = 0x7f090168;

        public static final int dp_331 = 0x7f090169;

        public static final int dp_332 = 0x7f09016a;

        public static final int dp_333 = 0x7f09016b;

        public static final int dp_334 = 0x7f09016c;

        public static final int dp_335 = 0x7f09016d;

        public static final int dp_336 = 0x7f09016e;

        public static final int dp_337 = 0x7f09016f;

        public static final int dp_338 = 0x7f090170;

        public static final int dp_339 = 0x7f090171;

        public static final int dp_34 = 0x7f090040;

        public static final int dp_340 = 0x7f090172;

        public static final int dp_341 = 0x7f090173;

        public static final int dp_342 = 0x7f090174;

        public static final int dp_343 = 0x7f090175;

        public static final int dp_344 = 0x7f090176;

        public static final int dp_345 = 0x7f090177;

        public static final int dp_346 = 0x7f090178;

        public static final int dp_347 = 0x7f090179;

        public static final int dp_348 = 0x7f09017a;

        public static final int dp_349 = 0x7f09017b;

        public static final int dp_35 = 0x7f090041;

        public static final int dp_350 = 0x7f09017c;

        public static final int dp_351 = 0x7f09017d;

        public static final int dp_352 = 0x7f09017e;

        public static final int dp_353 = 0x7f09017f;

        public static final int dp_354 = 0x7f090180;

        public static final int dp_355 = 0x7f090181;

        public static final int dp_356 = 0x7f090182;

        public static final int dp_357 = 0x7f090183;

        public static final int dp_358 = 0x7f090184;

        public static final int dp_359 = 0x7f090185;

        public static final int dp_36 = 0x7f090042;

        public static final int dp_360 = 0x7f090186;

        public static final int dp_365 = 0x7f090187;

        public static final int dp_37 = 0x7f090043;

        public static final int dp_370 = 0x7f090188;

        public static final int dp_38 = 0x7f090044;

        public static final int dp_39 = 0x7f090045;

        public static final int dp_3_5 = 0x7f090020;

        public static final int dp_4 = 0x7f090021;

        public static final int dp_40 = 0x7f090046;

        public static final int dp_400 = 0x7f090189;

        public static final int dp_41 = 0x7f090047;

        public static final int dp_410 = 0x7f09018a;

        public static final int dp_42 = 0x7f090048;

        public static final int dp_422 = 0x7f09018b;

        public static final int dp_43 = 0x7f090049;

        public static final int dp_44 = 0x7f09004a;

        public static final int dp_45 = 0x7f09004b;

        public static final int dp_46 = 0x7f09004c;

        public static final int dp_47 = 0x7f09004d;

        public static final int dp_472 = 0x7f09018c;

        public static final int dp_48 = 0x7f09004e;

        public static final int dp_49 = 0x7f09004f;

        public static final int dp_4_5 = 0x7f090022;

        public static final int dp_5 = 0x7f090023;

        public static final int dp_50 = 0x7f090050;

        public static final int dp_500 = 0x7f09018d;

        public static final int dp_51 = 0x7f090051;

        public static final int dp_52 = 0x7f090052;

        public static final int dp_53 = 0x7f090053;

        public static final int dp_54 = 0x7f090054;

        public static final int dp_55 = 0x7f090055;

        public static final int dp_56 = 0x7f090056;

        public static final int dp_57 = 0x7f090057;

        public static final int dp_58 = 0x7f090058;

        public static final int dp_59 = 0x7f090059;

        public static final int dp_6 = 0x7f090024;

        public static final int dp_60 = 0x7f09005a;

        public static final int dp_600 = 0x7f09018e;

        public static final int dp_61 = 0x7f09005b;

        public static final int dp_62 = 0x7f09005c;

        public static final int dp_63 = 0x7f09005d;

        public static final int dp_64 = 0x7f09005e;

        public static final int dp_640 = 0x7f09018f;

        public static final int dp_65 = 0x7f09005f;

        public static final int dp_66 = 0x7f090060;

        public static final int dp_67 = 0x7f090061;

        public static final int dp_68 = 0x7f090062;

        public static final int dp_69 = 0x7f090063;

        public static final int dp_7 = 0x7f090025;

        public static final int dp_70 = 0x7f090064;

        public static final int dp_71 = 0x7f090065;

        public static final int dp_72 = 0x7f090066;

        public static final int dp_720 = 0x7f090190;

        public static final int dp_73 = 0x7f090067;

        public static final int dp_74 = 0x7f090068;

        public static final int dp_75 = 0x7f090069;

        public static final int dp_76 = 0x7f09006a;

        public static final int dp_77 = 0x7f09006b;

        public static final int dp_78 = 0x7f09006c;

        public static final int dp_79 = 0x7f09006d;

        public static final int dp_8 = 0x7f090026;

        public static final int dp_80 = 0x7f09006e;

        public static final int dp_81 = 0x7f09006f;

        public static final int dp_82 = 0x7f090070;

        public static final int dp_83 = 0x7f090071;

        public static final int dp_84 = 0x7f090072;

        public static final int dp_85 = 0x7f090073;

        public static final int dp_86 = 0x7f090074;

        public static final int dp_87 = 0x7f090075;

        public static final int dp_88 = 0x7f090076;

        public static final int dp_89 = 0x7f090077;

        public static final int dp_9 = 0x7f090027;

        public static final int dp_90 = 0x7f090078;

        public static final int dp_91 = 0x7f090079;

        public static final int dp_92 = 0x7f09007a;

        public static final int dp_93 = 0x7f09007b;

        public static final int dp_94 = 0x7f09007c;

        public static final int dp_95 = 0x7f09007d;

        public static final int dp_96 = 0x7f09007e;

        public static final int dp_97 = 0x7f09007f;

        public static final int dp_98 = 0x7f090080;

        public static final int dp_99 = 0x7f090081;

        public static final int dp_m_1 = 0x7f090017;

        public static final int dp_m_10 = 0x7f090013;

        public static final int dp_m_12 = 0x7f090012;

        public static final int dp_m_2 = 0x7f090016;

        public static final int dp_m_20 = 0x7f090011;

        public static final int dp_m_30 = 0x7f090010;

        public static final int dp_m_5 = 0x7f090015;

        public static final int dp_m_60 = 0x7f09000f;

        public static final int dp_m_8 = 0x7f090014;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09000b;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f09000d;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f09000c;

        public static final int sp_10 = 0x7f090195;

        public static final int sp_11 = 0x7f090196;

        public static final int sp_12 = 0x7f090197;

        public static final int sp_13 = 0x7f090198;

        public static final int sp_14 = 0x7f090199;

        public static final int sp_15 = 0x7f09019a;

        public static final int sp_16 = 0x7f09019b;

        public static final int sp_17 = 0x7f09019c;

        public static final int sp_18 = 0x7f09019d;

        public static final int sp_19 = 0x7f09019e;

        public static final int sp_20 = 0x7f09019f;

        public static final int sp_21 = 0x7f0901a0;

        public static final int sp_22 = 0x7f0901a1;

        public static final int sp_23 = 0x7f0901a2;

        public static final int sp_24 = 0x7f0901a3;

        public static final int sp_25 = 0x7f0901a4;

        public static final int sp_28 = 0x7f0901a5;

        public static final int sp_30 = 0x7f0901a6;

        public static final int sp_32 = 0x7f0901a7;

        public static final int sp_34 = 0x7f0901a8;

        public static final int sp_36 = 0x7f0901a9;

        public static final int sp_38 = 0x7f0901aa;

        public static final int sp_40 = 0x7f0901ab;

        public static final int sp_42 = 0x7f0901ac;

        public static final int sp_48 = 0x7f0901ad;

        public static final int sp_6 = 0x7f090191;

        public static final int sp_7 = 0x7f090192;

        public static final int sp_8 = 0x7f090193;

        public static final int sp_9 = 0x7f090194;

        public dimen() {}
    }
    public static final class color{
        public static final int black = 0x7f08003f;

        public static final int buttonIsSelected = 0x7f080038;

        public static final int buttonNoSelected = 0x7f080039;

        public static final int isSelecteFirst = 0x7f08003a;

        public static final int isSelected = 0x7f080036;

        public static final int isSelectedSecond = 0x7f08003b;

        public static final int notSelected = 0x7f080037;

        public static final int onchooseWrite = 0x7f08003c;

        public static final int shape = 0x7f08003e;

        public static final int unchooseWrite = 0x7f08003d;

        public color() {}
    }
}

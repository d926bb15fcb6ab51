package de.valritia.vetcodes;


public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int vetcode=0x7f020001;
    }
    public static final class id {
        public static final int action_settings=0x7f090010;
        public static final int addProd=0x7f090006;
        public static final int button1=0x7f090002;
        public static final int editHandel=0x7f09000f;
        public static final int editHersteller=0x7f090009;
        public static final int editMarke=0x7f09000b;
        public static final int editProduktname=0x7f09000d;
        public static final int editText1=0x7f090003;
        public static final int imageView=0x7f090000;
        public static final int listView1=0x7f090007;
        public static final int textHandel=0x7f09000e;
        public static final int textHersteller=0x7f090008;
        public static final int textMarke=0x7f09000a;
        public static final int textProduktname=0x7f09000c;
        public static final int textView1=0x7f090001;
        public static final int textView2=0x7f090004;
        public static final int textView3=0x7f090005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int newproduct=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int bsp=0x7f060004;
        public static final int btn=0x7f060003;
        public static final int btn_addprod=0x7f060009;
        public static final int keineTreffer=0x7f060005;
        public static final int loading=0x7f060006;
        public static final int np_betreff=0x7f060011;
        public static final int np_btn_senden=0x7f060010;
        public static final int np_desc=0x7f06000b;
        public static final int np_handel=0x7f06000f;
        public static final int np_hersteller=0x7f06000c;
        public static final int np_marke=0x7f06000d;
        public static final int np_message=0x7f060012;
        public static final int np_produktname=0x7f06000e;
        public static final int np_titel=0x7f06000a;
        public static final int produziert=0x7f060007;
        public static final int starttext=0x7f060008;
        public static final int veterin_rkontrollnummer=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}

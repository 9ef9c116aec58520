package org.galvalio.naturesoundsleeptherapybot;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg_fbautoshare_normal=0x7f020001;
        public static final int bg_fbautoshare_selected=0x7f020002;
        public static final int blackbg=0x7f020003;
        public static final int blubg=0x7f020004;
        public static final int bluebutton=0x7f020005;
        public static final int btntoggle_selector=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int icon2=0x7f020009;
        public static final int icon3=0x7f02000a;
        public static final int night2=0x7f02000b;
        public static final int nightf=0x7f02000c;
        public static final int nightf1=0x7f02000d;
        public static final int nightf2=0x7f02000e;
        public static final int nightf3=0x7f02000f;
        public static final int progress_cyan=0x7f020010;
        public static final int progress_red=0x7f020011;
        public static final int redbuttun=0x7f020012;
        public static final int sdcard1=0x7f020013;
        public static final int sdcardsmall=0x7f020014;
        public static final int slepp=0x7f020015;
        public static final int splash=0x7f020016;
        public static final int styled_progress=0x7f020017;
        public static final int thumbler_small=0x7f020018;
    }
    public static final class id {
        public static final int Storm=0x7f0a0021;
        public static final int ac1=0x7f0a001d;
        public static final int ac10=0x7f0a002e;
        public static final int ac11=0x7f0a002f;
        public static final int ac12=0x7f0a0027;
        public static final int ac13=0x7f0a0035;
        public static final int ac14=0x7f0a0025;
        public static final int ac15=0x7f0a0036;
        public static final int ac16=0x7f0a0038;
        public static final int ac2=0x7f0a001e;
        public static final int ac3=0x7f0a001f;
        public static final int ac4=0x7f0a0020;
        public static final int ac5=0x7f0a0037;
        public static final int ac6=0x7f0a0026;
        public static final int ac7=0x7f0a0030;
        public static final int ac8=0x7f0a0028;
        public static final int ac9=0x7f0a002d;
        public static final int action_settings=0x7f0a0046;
        public static final int adView=0x7f0a0002;
        public static final int birds=0x7f0a0023;
        public static final int e=0x7f0a0004;
        public static final int exit=0x7f0a0049;
        public static final int flash=0x7f0a004a;
        public static final int flute=0x7f0a002b;
        public static final int help=0x7f0a0047;
        public static final int hour1=0x7f0a003d;
        public static final int hour2=0x7f0a003e;
        public static final int hour3=0x7f0a003f;
        public static final int humming=0x7f0a0022;
        public static final int meditation=0x7f0a0033;
        public static final int melody=0x7f0a001c;
        public static final int min15=0x7f0a0042;
        public static final int min30=0x7f0a0043;
        public static final int min45=0x7f0a0044;
        public static final int min5=0x7f0a0041;
        public static final int monkchant=0x7f0a0031;
        public static final int night=0x7f0a0024;
        public static final int ocean=0x7f0a0034;
        public static final int piano=0x7f0a002c;
        public static final int r=0x7f0a0039;
        public static final int rain=0x7f0a0032;
        public static final int rainyday=0x7f0a0019;
        public static final int rg1=0x7f0a003c;
        public static final int rg2=0x7f0a0040;
        public static final int river=0x7f0a001b;
        public static final int sa=0x7f0a0001;
        public static final int se=0x7f0a0003;
        public static final int seaside=0x7f0a002a;
        public static final int song1=0x7f0a0007;
        public static final int song11=0x7f0a0006;
        public static final int song12=0x7f0a0009;
        public static final int song13=0x7f0a000c;
        public static final int song14=0x7f0a000f;
        public static final int song15=0x7f0a0012;
        public static final int song16=0x7f0a0015;
        public static final int song2=0x7f0a000a;
        public static final int song3=0x7f0a000d;
        public static final int song4=0x7f0a0010;
        public static final int song5=0x7f0a0013;
        public static final int song6=0x7f0a0016;
        public static final int ss=0x7f0a003a;
        public static final int st=0x7f0a0045;
        public static final int thunder=0x7f0a001a;
        public static final int time=0x7f0a003b;
        public static final int timer=0x7f0a0048;
        public static final int tp=0x7f0a0000;
        public static final int vol=0x7f0a0008;
        public static final int vol2=0x7f0a000b;
        public static final int vol3=0x7f0a000e;
        public static final int vol4=0x7f0a0011;
        public static final int vol5=0x7f0a0014;
        public static final int vol6=0x7f0a0017;
        public static final int volbar=0x7f0a0018;
        public static final int volume=0x7f0a0005;
        public static final int waterfall=0x7f0a0029;
        public static final int SecondaryProgress=0x01010000;
    }
    public static final class layout {
        public static final int alarm=0x7f030000;
        public static final int exit=0x7f030001;
        public static final int help=0x7f030002;
        public static final int main=0x7f030003;
        public static final int sdcard=0x7f030004;
        public static final int sleep=0x7f030005;
        public static final int splash=0x7f030006;
        public static final int timer=0x7f030007;
    }
    public static final class menu {
        public static final int main=0x7f090000;
        public static final int menu=0x7f090001;
    }
    public static final class raw {
        public static final int birds=0x7f050000;
        public static final int flute=0x7f050001;
        public static final int humming=0x7f050002;
        public static final int icehitground=0x7f050003;
        public static final int icesoundeffects=0x7f050004;
        public static final int lake_waves=0x7f050005;
        public static final int meditation=0x7f050006;
        public static final int melody=0x7f050007;
        public static final int monkchant=0x7f050008;
        public static final int night=0x7f050009;
        public static final int ocean=0x7f05000a;
        public static final int piano=0x7f05000b;
        public static final int rain=0x7f05000c;
        public static final int rain2=0x7f05000d;
        public static final int rainy=0x7f05000e;
        public static final int ripplingwater=0x7f05000f;
        public static final int river=0x7f050010;
        public static final int storm=0x7f050011;
        public static final int waterfall=0x7f050012;
        public static final int windstrong=0x7f050013;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int birds=0x7f070008;
        public static final int campfire=0x7f07000e;
        public static final int dripping_water=0x7f070007;
        public static final int fan=0x7f070006;
        public static final int forest=0x7f070010;
        public static final int ice=0x7f07000d;
        public static final int insects=0x7f07000c;
        public static final int load=0x7f070016;
        public static final int load_your_own=0x7f070017;
        public static final int night=0x7f070009;
        public static final int ocean=0x7f070011;
        public static final int pacific_surf=0x7f07000f;
        public static final int pause=0x7f070015;
        public static final int play=0x7f070014;
        public static final int rainy_day=0x7f070002;
        public static final int random=0x7f070013;
        public static final int river=0x7f070003;
        public static final int save_state=0x7f070012;
        public static final int stream=0x7f07000b;
        public static final int water_fall=0x7f07000a;
        public static final int wind=0x7f070005;
        public static final int thunder=0x7f070004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int ButtonText=0x7f080002;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}

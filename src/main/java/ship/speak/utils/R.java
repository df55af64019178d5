package ship.speak.utils;

public final class R {

    public static final class raw {
        public static final int mime_types = 0x7f120008;
    }

    public static final class style {
        public static final int AppThemeDialog=0x7f140009;
        public static final int negativeBtnstyle = 0x7f14044c;
        public static final int positiveBtnStyle = 0x7f14044d;

    }
    public static final class string {
        public static final int btn_cancel = 0x7f13003c;
        public static final int btn_ok = 0x7f130074;

        public static final int date_days_ago = 0x7f1300d4;
        public static final int date_hours_ago = 0x7f1300d5;
        public static final int date_minutes_ago = 0x7f1300d6;
        public static final int date_months_ago = 0x7f1300d7;
        public static final int date_quarterlys_ago = 0x7f1300d8;
        public static final int date_seconds_ago = 0x7f1300d9;
        public static final int date_weekends_ago = 0x7f1300da;
        public static final int date_year_half_ago = 0x7f1300db;
        public static final int date_years_ago = 0x7f1300dc;

        public static final int dialog_info = 0x7f1300de;
        public static final int dialog_select = 0x7f1300e1;
    }
}

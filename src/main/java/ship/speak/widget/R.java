package ship.speak.widget;

public final class R {
    public static final class drawable {
        public static final int ic_edit_text_bounds = 0x7f0800c8;
    }

    public static final class id {
        public static final int et_val = 0x7f0a0155;
        public static final int ib_minus = 0x7f0a01d4;
        public static final int ib_plus = 0x7f0a01d6;
        public static final int tv_count = 0x7f0a034f;
    }

    public static final class layout {
        public static final int item_edit_number = 0x7f0d0085;
    }

    public static final class mipmap {

        public static final int ic_minus = 0x7f0f0047;
        public static final int ic_plus = 0x7f0f004f;
    }

    public static final class string {
        public static final int btn_add_image = 0x7f13002c;
        public static final int btn_camera = 0x7f13003b;
        public static final int btn_picture_browser = 0x7f13007b;
        public static final int dialog_progress = 0x7f1300df;

        public static final int et_image = 0x7f1300ea;
        public static final int ib_minus = 0x7f13016e;
        public static final int ib_plus = 0x7f130171;
    }
}

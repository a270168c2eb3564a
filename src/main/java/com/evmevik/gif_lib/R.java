package com.evmevik.gif_lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int freezesAnimation = 2130903363;
        public static final int gifSource = 2130903365;
        public static final int isOpaque = 2130903407;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099755;
        public static final int activity_vertical_margin = 2131099756;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ag = 2131165298;
        public static final int ic_launcher = 2131165669;
        public static final int load = 2131165851;
        public static final int loading_refresh_icon = 2131165858;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_settings = 2131230791;

        private id() {
        }
    }

    public static final class menu {
        public static final int main = 2131492864;

        private menu() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131755039;
        public static final int app_name = 2131755049;
        public static final int hello_world = 2131755108;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131820553;
        public static final int AppTheme = 2131820554;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] GifTextureView;
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView;
        public static final int GifView_freezesAnimation = 0;

        static {
            GifTextureView = new int[]{R.attr.gifSource, R.attr.isOpaque};
            GifView = new int[]{R.attr.freezesAnimation};
        }

        private styleable() {
        }
    }
}

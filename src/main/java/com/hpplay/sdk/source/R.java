package com.hpplay.sdk.source;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755035;
        public static final int sdk_name = 2131755201;

        private string() {
        }
    }
}

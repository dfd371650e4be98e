package com.dorrotor.base_lib.bean;

/**
 * The app configuration the app keeps after start: the distribution share text and the
 * agreement versions (a JSON array string of AgreeConfigItem).
 */
public class AppConfigBean {
    private String distShareText;
    private String agreementConfig;

    public String getDistShareText() {
        return distShareText;
    }

    public String getAgreementConfig() {
        return agreementConfig;
    }
}

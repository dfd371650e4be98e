package com.dorrotor.base_lib.net.config;

/**
 * The app configuration: with a key, only that entry is filled; without one, every entry. Each
 * value is a string (forceguide and agreementConfig hold JSON).
 */
public class AppConfigResponse {
    private String key;
    private Configurations configurations;

    public String getKey() {
        return key;
    }

    public Configurations getConfigurations() {
        return configurations;
    }

    public static class Configurations {
        private String forceguide;
        private String distShareText;
        private String agreementConfig;

        public String getForceguide() {
            return forceguide;
        }

        public String getDistShareText() {
            return distShareText;
        }

        public String getAgreementConfig() {
            return agreementConfig;
        }
    }
}

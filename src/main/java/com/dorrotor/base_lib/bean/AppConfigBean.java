package com.dorrotor.base_lib.bean;

/**
 * The server's app configuration the app keeps after start: the distribution share text, the
 * agreement versions (a JSON array string of AgreeConfigItem) and the guest-mode switches.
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

    /** Guest-mode switches: guest mode on, and the add-user and add-baby guest flows. */
    public static class GuestSwitchBean {
        private boolean status;
        private boolean addUser;
        private boolean addBaby;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isAddUser() {
            return addUser;
        }

        public void setAddUser(boolean addUser) {
            this.addUser = addUser;
        }

        public boolean isAddBaby() {
            return addBaby;
        }

        public void setAddBaby(boolean addBaby) {
            this.addBaby = addBaby;
        }
    }
}

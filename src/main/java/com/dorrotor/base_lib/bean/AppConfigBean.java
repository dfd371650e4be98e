package com.dorrotor.base_lib.bean;

/**
 * The app configuration the server hands out.
 */
public class AppConfigBean {
    private String distShareText;

    public String getDistShareText() {
        return distShareText;
    }

    /** Guest-mode switches. */
    public static class GuestSwitchBean {
        private boolean status;
        private boolean addBaby;
        private boolean addUser;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isAddBaby() {
            return addBaby;
        }

        public void setAddBaby(boolean addBaby) {
            this.addBaby = addBaby;
        }

        public boolean isAddUser() {
            return addUser;
        }

        public void setAddUser(boolean addUser) {
            this.addUser = addUser;
        }
    }
}

package com.dorrotor.base_lib.bean;

/**
 * Minimal (issue 3 owns the app config): the guest-mode switches of the server's app config.
 */
public class AppConfigBean {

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

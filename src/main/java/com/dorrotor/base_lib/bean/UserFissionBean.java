/*
 * Carries a user's fission poster. Setters fill all five fields, but only the base image and QR
 * code have getters, so those two are all a reader of this bean can take back out.
 */
package com.dorrotor.base_lib.bean;

/**
 * A user's fission poster: head, QR code, base image, scans and whether it is finished.
 */
public class UserFissionBean {
    private String head;
    private String qrcode;
    private String baseImage;
    private int scanNum;
    private boolean isFinish;

    public void setHead(String head) {
        this.head = head;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setBaseImage(String baseImage) {
        this.baseImage = baseImage;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    /**
     * The setter is named setIsFinish after the field, not setFinish.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public String getBaseImage() {
        return baseImage;
    }

    public String getQrcode() {
        return qrcode;
    }
}

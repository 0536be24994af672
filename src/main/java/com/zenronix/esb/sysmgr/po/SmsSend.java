/*
 * A serializable SMS bean with an id, the target mobiles, the contents, a state and the platform's
 * send id.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class SmsSend implements Serializable {

    private Long smsId;
    private String mobiles;
    private String contents;
    /**
     * Example sets this to MessageSendServiceImpl.SENT when the platform's answer starts with "0,"
     * and to FAILED otherwise.
     */
    private Integer state;
    /**
     * Example stores here the text after the first comma of the platform's answer.
     */
    private String sendId;

    public Long getSmsId() {
        return smsId;
    }

    public void setSmsId(Long smsId) {
        this.smsId = smsId;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }
}

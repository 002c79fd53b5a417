/*
 * Carries one settings row between BaseDataDao and the rest of the app; each field matches one
 * column.
 */
package com.jalravel.errand.common.db.bean;

/** The server settings as stored in the local "base_data" table (the app always uses row id 1). */
public class BaseDataBean {
    /**
     * Defaults to 0 when setId is never called. Such a bean would be stored as row 0 and would not
     * be found by getById(1).
     */
    private long id;
    private String aboutUrl;
    private String serviceTel;
    private String userAgreementUrl;
    private String wxAppId;

    /**
     * Leaves every string null.
     */
    public BaseDataBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}

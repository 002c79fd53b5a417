/*
 * Holds the app settings as a plain data object: an outer holder whose only field is the nested
 * SettingBean, which carries five text values with getters and no setters. Each value stays null
 * until the object is filled, and nothing here checks the URLs or the phone number.
 */
package com.jalravel.errand.common.bean;

/** Answer of getSettingIndex: the app settings. */
public class BDataBean {
    private SettingBean setting;

    public SettingBean getSetting() {
        return setting;
    }

    public static class SettingBean {
        private String aboutUrl;
        private String serviceTel;
        private String regiterAgreementUrl;
        private String userAgreementUrl;
        private String wxAppid;

        public String getAboutUrl() {
            return aboutUrl;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public String getRegiterAgreementUrl() {
            return regiterAgreementUrl;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getWxAppid() {
            return wxAppid;
        }
    }
}

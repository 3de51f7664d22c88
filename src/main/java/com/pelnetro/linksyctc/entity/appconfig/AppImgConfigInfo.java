/*
 * Groups three static nested holders of strings under one object, each reached through its own
 * getter. The first holds two image values, the second a background color, and the third a start
 * ad's image and link URL. Because the nested classes are static, they can be built without an
 * outer instance. Any of the three stays null until set, so callers must check it before reading
 * the strings inside.
 */
package com.pelnetro.linksyctc.entity.appconfig;

public class AppImgConfigInfo {

    private AppImgInfoBean appImgInfo;
    private AppSkinInfoBean appSkinInfo;
    private StartAdInfoBean startAdInfo;

    public AppImgInfoBean getAppImgInfo() {
        return appImgInfo;
    }

    public void setAppImgInfo(AppImgInfoBean appImgInfo) {
        this.appImgInfo = appImgInfo;
    }

    public AppSkinInfoBean getAppSkinInfo() {
        return appSkinInfo;
    }

    public void setAppSkinInfo(AppSkinInfoBean appSkinInfo) {
        this.appSkinInfo = appSkinInfo;
    }

    public StartAdInfoBean getStartAdInfo() {
        return startAdInfo;
    }

    public void setStartAdInfo(StartAdInfoBean startAdInfo) {
        this.startAdInfo = startAdInfo;
    }

    /**
     * Holds the two strings noLogin and parkRecordBg, stored and returned as given.
     */
    public static class AppImgInfoBean {

        private String noLogin;
        private String parkRecordBg;

        public String getNoLogin() {
            return noLogin;
        }

        public void setNoLogin(String noLogin) {
            this.noLogin = noLogin;
        }

        public String getParkRecordBg() {
            return parkRecordBg;
        }

        public void setParkRecordBg(String parkRecordBg) {
            this.parkRecordBg = parkRecordBg;
        }
    }

    public static class AppSkinInfoBean {

        /**
         * The color is kept as a string, and nothing here parses it or checks its format.
         */
        private String bgColor;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }

    /**
     * Both URLs are plain strings and are not parsed or checked.
     */
    public static class StartAdInfoBean {

        private String imgUrl;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}

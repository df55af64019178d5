/*
 * Stand-in for the Umeng share SDK, which no registry serves: the share platforms the app names.
 * The stand-in shares through Android's own chooser, so a platform only labels the share.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /**
     * The platform's name on the share board.
     */
    public String getShowWord() {
        return showWord;
    }
}

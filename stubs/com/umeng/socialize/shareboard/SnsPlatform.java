/*
 * Stand-in for the Umeng share SDK, which no registry serves: one entry of the share board. Its
 * keyword is the platform's name, or the keyword an added button was given.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;

    public SnsPlatform(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }
}

/*
 * Stand-in for the Umeng share SDK, which no registry serves. A share service isn't rebuilt: the
 * share board is a plain list dialog, and share() hands the title, text and link on to Android
 * with an ACTION_SEND chooser started from the activity, then reports to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * Adds a board entry of its own; the icons are not shown on the plain list board.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(keyword, showWord));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * Shows the board: the display list, then the added buttons. A tap goes to the board callback,
     * or without one shares straight to the tapped platform.
     */
    public void open() {
        final List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            entries.add(new SnsPlatform(media.name(), media.getShowWord()));
        }
        entries.addAll(buttons);
        String[] items = new String[entries.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = entries.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(items, (dialog, which) -> {
                    SHARE_MEDIA media = which < displayList.size() ? displayList.get(which) : null;
                    if (boardListener != null) {
                        boardListener.onclick(entries.get(which), media);
                    } else if (media != null) {
                        setPlatform(media).share();
                    }
                })
                .show();
    }

    /**
     * Sends the title as the subject and the description and link as the text through Android's
     * chooser, titled with the share's title.
     */
    public void share() {
        String title = web.getTitle();
        StringBuilder text = new StringBuilder();
        if (web.getDescription() != null) text.append(web.getDescription()).append('\n');
        text.append(web.getUrl());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (listener != null) listener.onStart(platform);
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        if (listener != null) listener.onResult(platform);
    }
}

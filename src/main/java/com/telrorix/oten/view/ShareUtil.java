/*
 * One call builds and shows the dialog. The share button sends the title and the result, joined by
 * a full-width colon, as plain text through the system chooser. The close button only dismisses
 * the dialog.
 */
package com.telrorix.oten.view;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a theme's result, with an action that shares it as text.
 */
public class ShareUtil {
    public static void showResult(Activity activity, String title, String result) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(result)
                .setPositiveButton("分享", (dialog, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, title + "：" + result);
                    activity.startActivity(Intent.createChooser(send, "分享"));
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}

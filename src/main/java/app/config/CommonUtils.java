/*
 * Shares text through the system chooser, with an image when one exists, and splits a size
 * formatted by CommonUtil.formatSize into its number and its unit by trimming that text.
 */
package app.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class CommonUtils {

    /**
     * 用系统的分享选择框分享文字，文件存在时一并分享该图片
     */
    public static void share(Context context, File image, String msg, String title, String subject,
                             String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null file or a directory is shared as plain text. An image is sent as a content URI
        // from ShareFileProvider, and the read grant lets the receiving app open it.
        if (image != null && image.isFile()) {
            Uri uri = ShareFileProvider.getUri(context, image);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        // NEW_TASK lets a context that is not an activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * 大小的数字部分（CommonUtil.formatSize 去掉单位），如 1536 -> "1.50"
     */
    public static String formatSizeNumber(long size) {
        // Trailing capitals are cut, so "250.00MB" gives "250.00" and, under 1024 bytes, "512B"
        // gives "512".
        return CommonUtil.formatSize(size).replaceAll("[A-Z]+$", "");
    }

    /**
     * 大小的单位部分，如 1536 -> "KB"
     */
    public static String formatSizeUnit(long size) {
        return CommonUtil.formatSize(size).replaceAll("^[0-9.]+", "");
    }
}

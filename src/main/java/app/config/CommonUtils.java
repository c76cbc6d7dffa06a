package app.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public class CommonUtils {

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 用系统的分享选择框分享文字，文件存在时一并分享该图片
     */
    public static void share(Context context, File image, String msg, String title, String subject,
                             String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (image != null && image.isFile()) {
            Uri uri = ShareFileProvider.getUri(context, image);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * 大小的数字部分，如 1536 -> "1.5"；不足 1KB 时为整数
     */
    public static String formatSizeNumber(long size) {
        int unit = unitIndex(size);
        if (unit == 0) {
            return String.valueOf(size);
        }
        return String.format(Locale.US, "%.1f", size / Math.pow(1024, unit));
    }

    /**
     * 大小的单位部分，如 1536 -> "KB"
     */
    public static String formatSizeUnit(long size) {
        return SIZE_UNITS[unitIndex(size)];
    }

    private static int unitIndex(long size) {
        int unit = 0;
        double value = size;
        // 四舍五入后到 1024 的也进一级，免得出现 "1024.0KB"
        while (unit < SIZE_UNITS.length - 1 && value >= 1024 - 0.05) {
            value /= 1024;
            unit++;
        }
        return unit;
    }
}

package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppIconImageDownloader extends BaseDownloader {

    public AppIconImageDownloader(Context context) {
        super(context);
    }

    @Override
    public InputStream getStream(String pictureUrl, Object extra) throws IOException {
        InputStream stream = null;
        if (pictureUrl != null && pictureUrl.startsWith("appicon://")) {
            try {
                String packageName = pictureUrl.substring("appicon://".length()).trim();
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
                BitmapDrawable drawable = (BitmapDrawable) info.loadIcon(context.getPackageManager());
                Bitmap bitmap = drawable.getBitmap();
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                byte[] bytes = os.toByteArray();
                InputStream imageStream = new ByteArrayInputStream(bytes);
                stream = new ContentLengthInputStream(imageStream, bytes.length);
                bitmap.recycle();
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            stream = super.getStream(pictureUrl, extra);
        }
        return stream;
    }

}

package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppIconImageDownloader extends BaseImageDownloader {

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
                // An icon need not be a BitmapDrawable (adaptive icons since Android 8): draw it into
                // a bitmap of its own, which is then free to recycle.
                Drawable drawable = info.loadIcon(context.getPackageManager());
                // A drawable with no fixed size reports -1 as its intrinsic width or height, so
                // each side is clamped to at least 1 pixel.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                        Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                byte[] bytes = os.toByteArray();
                // Wrapping the stream with the byte count tells the loader the full length in
                // advance.
                stream = new ContentLengthInputStream(new ByteArrayInputStream(bytes), bytes.length);
                bitmap.recycle();
            } catch(Exception e) {
                // If the package is missing or drawing fails, the error is printed and stream
                // stays null, so the caller gets null rather than an exception.
                e.printStackTrace();
            }
        } else {
            stream = super.getStream(pictureUrl, extra);
        }
        return stream;
    }

}

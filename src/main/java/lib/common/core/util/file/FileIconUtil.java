/*
 * Draws file-type icons from the name alone, without opening the file.
 */
package lib.common.core.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Locale;

public class FileIconUtil {

    /**
     * A 40dp square icon for the file name: coloured by kind (image, audio/video, document,
     * archive, other) with the extension written on it.
     */
    public static Bitmap getFileIcon(Context context, String fileName) {
        // A null name or one without a dot gives an empty extension, which falls through to grey
        // with an empty label.
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // Lower-cased in the root locale so "PHOTO.JPG" matches jpg; a trailing dot also leaves
        // the extension empty.
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        int color;
        if (ext.matches("jpe?g|png|gif|bmp|webp")) color = 0xFF43A047;
        else if (ext.matches("mp3|wav|amr|aac|mp4|3gp|avi|mkv|mov")) color = 0xFF8E24AA;
        else if (ext.matches("txt|pdf|docx?|xlsx?|pptx?|html?")) color = 0xFF1E88E5;
        else if (ext.matches("zip|rar|7z|gz|tar|apk")) color = 0xFFFB8C00;
        else color = 0xFF757575;
        // 40dp in pixels, e.g. density 3 gives a 120px square.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        // At most four letters are drawn, e.g. "torrent" becomes "TORR".
        String label = ext.length() > 4 ? ext.substring(0, 4) : ext;
        // The baseline drops by a third of the text size so the letters sit roughly at the
        // vertical centre.
        canvas.drawText(label.toUpperCase(Locale.ROOT), size / 2f, size / 2f + paint.getTextSize() / 3f, paint);
        return bitmap;
    }
}

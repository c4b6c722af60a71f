// Stand-in for the simple-crop-image library's crop screen (not served by any registry here): it
// crops the picture at "image-path1" (or, failing that, "image-path") to the largest centred
// area of the aspect aspectX:aspectY, writes it as JPEG to "image-path" and returns RESULT_OK
// with that path. The user does not choose the area.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String output = request.getStringExtra("image-path");
        String source = request.getStringExtra("image-path1");
        if (source == null || !new File(source).exists()) {
            source = output;
        }
        int aspectX = request.getIntExtra("aspectX", 1);
        int aspectY = request.getIntExtra("aspectY", 1);
        Bitmap picture = source == null ? null : BitmapFactory.decodeFile(source);
        setResult(RESULT_CANCELED);
        if (picture != null && output != null && aspectX > 0 && aspectY > 0) {
            int width = picture.getWidth();
            int height = picture.getHeight();
            int cropWidth = width;
            int cropHeight = Math.max(1, width * aspectY / aspectX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = Math.max(1, height * aspectX / aspectY);
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            try (OutputStream out = new FileOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", output));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}

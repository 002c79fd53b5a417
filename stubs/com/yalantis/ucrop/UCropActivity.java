// Stand-in for uCrop 2.2.x (not served): the crop screen. It reads the source image, crops it
// around the centre to the requested aspect ratio (none = whole image), writes it as JPEG to the
// destination and finishes with RESULT_OK and UCrop.EXTRA_OUTPUT_URI. If the source cannot be
// decoded as a bitmap its bytes are copied unchanged; an I/O failure finishes with
// UCrop.RESULT_ERROR and UCrop.EXTRA_ERROR. No user interaction is needed.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (Build.VERSION.SDK_INT >= 21 && intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
        }
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            // Allowed gestures and the other uCrop options are never read here, while uCrop's own
            // crop screen applies them.
            crop(input, output, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri input, Uri output, float ratioX, float ratioY) throws IOException {
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            if (in == null) {
                throw new IOException("Cannot open " + input);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            bytes = buffer.toByteArray();
        }
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null) {
                throw new IOException("Cannot write " + output);
            }
            // uCrop's own activity finishes with RESULT_ERROR when the source will not decode, but
            // this stub reports success.
            if (source == null) {
                out.write(bytes);
                return;
            }
            Bitmap result = source;
            // The user does not place the crop. For 1200x800 at 16:9, cropH = round(1200*9/16) =
            // 675, cut from x 0 and y (800-675)/2 = 62.
            if (ratioX > 0 && ratioY > 0) {
                int w = source.getWidth();
                int h = source.getHeight();
                int cropW = w;
                int cropH = Math.round(w * ratioY / ratioX);
                if (cropH > h) {
                    cropH = h;
                    cropW = Math.round(h * ratioX / ratioY);
                }
                cropW = Math.max(1, cropW);
                cropH = Math.max(1, cropH);
                result = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
            }
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}

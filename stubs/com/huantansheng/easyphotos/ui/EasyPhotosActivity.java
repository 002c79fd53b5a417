// Stand-in for EasyPhotos 3.1.x (not served): an invisible relay. It opens the system image picker
// (plus the camera, when asked for and the FileProvider authority is set up), turns the answer into
// an ArrayList<Photo> under EasyPhotos.RESULT_PHOTOS and finishes with it. Declare it in the
// manifest with a translucent theme, e.g. @android:style/Theme.Translucent.NoTitleBar.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "easyPhotosShowCamera";
    public static final String EXTRA_FILE_PROVIDER_AUTHORITY = "easyPhotosFileProviderAuthority";
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String authority = getIntent().getStringExtra(EXTRA_FILE_PROVIDER_AUTHORITY);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (path != null && authority != null) {
                cameraFile = new File(path);
                cameraUri = FileProvider.getUriForFile(this, authority, cameraFile);
            }
            return;
        }
        // This stub uses the system picker instead of the album grid that the real
        // EasyPhotosActivity shows, so the library's own album screen and its settings play no
        // part here.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        Intent launch = pick;
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false) && !TextUtils.isEmpty(authority)
                && getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                File dir = new File(getCacheDir(), "easyPhotos");
                dir.mkdirs();
                cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                cameraUri = FileProvider.getUriForFile(this, authority, cameraFile);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                launch = Intent.createChooser(pick, null);
                launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            } catch (IllegalArgumentException e) {
                // The provider does not share the cache directory: offer the picker only.
                cameraFile = null;
                cameraUri = null;
            }
        }
        startActivityForResult(launch, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // The path stays null for picked content and no size or dimensions are read,
                // unlike EasyPhotos, whose album fills these in from the media store.
                photos.add(new Photo(uri.getLastPathSegment(), uri, null, getContentResolver().getType(uri)));
            } else if (data != null && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    photos.add(new Photo(uri.getLastPathSegment(), uri, null, getContentResolver().getType(uri)));
                }
            } else if (cameraFile != null && cameraFile.length() > 0) {
                photos.add(new Photo(cameraFile.getName(), cameraUri, cameraFile.getAbsolutePath(), "image/jpeg"));
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}

// Stand-in for EasyPhotos 3.1.x (not served): the album options; start() launches the relay
// EasyPhotosActivity for a result with the caller's request code.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean isShowCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;

    public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.isShowCamera = isShowCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    public void start(int requestCode) {
        // The imageEngine stays in the builder and never reaches the relay activity, unlike the
        // library, whose album loads its images through it.
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_CAMERA, isShowCamera);
        intent.putExtra(EasyPhotosActivity.EXTRA_FILE_PROVIDER_AUTHORITY, fileProviderAuthority);
        activity.startActivityForResult(intent, requestCode);
    }
}

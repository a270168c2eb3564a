// Stand-in for ZXingLite 1.1's CaptureActivity (ZXingLite 1.1 is not served): sets the layout of
// getLayoutId(), finds its views surfaceView, viewfinderView and ivTorch (looked up by name in the
// running app's resources, as the library's R.id names them) and hands scan results to
// onResultCallback through its CaptureHelper. There is no camera here (see CaptureHelper).
package com.king.zxing;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity implements CaptureHelper.OnCaptureCallback {
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    private CaptureHelper mCaptureHelper;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        surfaceView = findViewById(idOf("surfaceView"));
        viewfinderView = findViewById(idOf("viewfinderView"));
        ivTorch = findViewById(idOf("ivTorch"));
        if (ivTorch != null) {
            ivTorch.setVisibility(View.INVISIBLE);
        }
        mCaptureHelper = new CaptureHelper(this, this);
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /** The layout; the library's own is zxl_capture. */
    public int getLayoutId() {
        return getResources().getIdentifier("zxl_capture", "layout", getPackageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /** Returns true when the result is handled here, false to let the helper finish with it. */
    @Override
    public boolean onResultCallback(String result) {
        return false;
    }
}

// Stand-in for Fresco's SimpleDraweeView (Fresco's image pipeline needs its native libraries, which
// do not load under Robolectric). A plain ImageView: an image request for a file, content or
// android.resource URI is decoded at once through the ContentResolver (with the request's bitmap
// config and postprocessor) and shown; any other URI (http, https) and an unreadable one leave the
// view empty, so nothing reaches a network. The controller it is given stays readable.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.InputStream;

public class SimpleDraweeView extends ImageView {
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageRequest(ImageRequest.fromUri(uri));
    }

    public void setImageRequest(ImageRequest request) {
        setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(controller).build());
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        ImageRequest request = controller instanceof PipelineDraweeController
                ? ((PipelineDraweeController) controller).getImageRequest() : null;
        // Decodes at once on the calling thread, whereas Fresco loads asynchronously through its
        // pipeline; only the display is moved to the main looper.
        final Bitmap bitmap = request == null ? null : decode(request);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(bitmap);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(bitmap));
        }
    }

    private void show(Bitmap bitmap) {
        if (bitmap == null) {
            setImageDrawable(null);
        } else {
            setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(ImageRequest request) {
        Uri uri = request.getSourceUri();
        String scheme = uri.getScheme();
        // http and https give no image here; Fresco would fetch them over the network.
        if (!"file".equals(scheme) && !"content".equals(scheme) && !"android.resource".equals(scheme)) {
            return null;
        }
        // Of the request, only the URI, bitmapConfig and a BasePostprocessor are used; rotation
        // options and priority are ignored.
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (request.getImageDecodeOptions() != null && request.getImageDecodeOptions().bitmapConfig != null) {
            options.inPreferredConfig = request.getImageDecodeOptions().bitmapConfig;
        }
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null && request.getPostprocessor() instanceof BasePostprocessor) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            ((BasePostprocessor) request.getPostprocessor()).process(bitmap);
        }
        return bitmap;
    }
}

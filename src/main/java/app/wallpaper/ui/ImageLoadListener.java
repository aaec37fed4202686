/*
 * Fresco controller listener that hides the main activity's loading view once the final image has
 * been set. On failure, onFailure does nothing, so the loading view stays as it was.
 */
package app.wallpaper.ui;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.Activity_TopMain;

public class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    public final Activity_TopMain main;

    public ImageLoadListener(Activity_TopMain main) {
        this.main = main;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        this.main.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String id, Throwable th) {
    }
}

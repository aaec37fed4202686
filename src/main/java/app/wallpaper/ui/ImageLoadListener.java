package app.wallpaper.ui;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.Activity_TopMain;

public class ImageLoadListener extends d.e.g.d.d_2<d.e.j.j.e_2> {
    public final Activity_TopMain main;

    public ImageLoadListener(Activity_TopMain main) {
        this.main = main;
    }

    /**
     * Hides the main screen's loading view when this callback fires; onFailure does nothing, so
     * after a failure the view stays visible.
     */
    @Override
    public void d(String id, d.e.j.j.e_2 imageInfo, Animatable animatable) {
        this.main.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String id, Throwable th) {
    }
}

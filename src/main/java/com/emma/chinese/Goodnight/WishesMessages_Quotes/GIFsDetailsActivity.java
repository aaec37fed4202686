/*
 * Reads the GIF from the shared AppSettings.gifList by the intent's "pos" extra and titles the
 * screen with its tags. It shows the GIF in a SimpleDraweeView made in code, which plays the
 * animation once loaded.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import app.wallpaper.model.GifItem;
import app.wallpaper.util.AppSettings;

/** Shows, animated, the GIF at "pos" of AppSettings.gifList. */
public class GIFsDetailsActivity extends AppCompatActivity {
    public SimpleDraweeView gifView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pos defaults to 0; gifList must already hold that index, or get throws.
        GifItem gif = AppSettings.gifList.get(getIntent().getIntExtra("pos", 0));
        setTitle(gif.tags);
        gifView = new SimpleDraweeView(this);
        gifView.setController(Fresco.newDraweeControllerBuilder().setUri(gif.imageUrl).setAutoPlayAnimations(true).build());
        setContentView(gifView);
    }
}

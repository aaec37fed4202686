/*
 * The screen after the splash. It loads a picture from serverUrl plus topImage through Fresco,
 * wires a link button and a start button that opens MainActivity, and replaces the back key with
 * an exit dialog. Each helper listener is given this activity.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import app.wallpaper.listener.MainScreenListener;
import app.wallpaper.ui.DismissClickListener;
import app.wallpaper.ui.ExitClickListener;
import app.wallpaper.ui.ImageLoadListener;
import app.wallpaper.ui.MainActivityHolder;
import app.wallpaper.ui.OpenLinkClickListener;
import app.wallpaper.util.AppSettings;

/** The top screen: a picture from the server, a link, the way into the app and an exit dialog on back. */
public class Activity_TopMain extends AppCompatActivity {
    public View loadingView;
    /**
     * A field initializer, so it runs when the activity is constructed, before onCreate has set
     * the content view.
     */
    public final MainScreenListener screenListener = new MainActivityHolder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_main);
        // Set before the image request below is built, so it is ready whenever that load's
        // listener is called.
        loadingView = findViewById(R.id.pb_top);
        ((SimpleDraweeView) findViewById(R.id.iv_top)).setController(Fresco.newDraweeControllerBuilder()
                .setUri(AppSettings.serverUrl + AppSettings.topImage).setControllerListener(new ImageLoadListener(this)).build());
        findViewById(R.id.btn_link).setOnClickListener(new OpenLinkClickListener(this));
        findViewById(R.id.btn_start).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone doesn't close this screen; a new
        // dialog is built on every press.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new ExitClickListener(this));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
}

/*
 * Click handler that opens AppSettings.linkUrl with an ACTION_VIEW intent started from the main
 * activity. The system chooses which installed app, such as a browser, shows the link.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.Activity_TopMain;

import app.wallpaper.util.AppSettings;

public class OpenLinkClickListener implements View.OnClickListener {
    public final Activity_TopMain main;

    public OpenLinkClickListener(Activity_TopMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        this.main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.linkUrl)));
    }
}

/*
 * Click handler that finishes the main activity and then ends the whole process with
 * System.exit(0), so no activity or background work stays alive.
 */
package app.wallpaper.ui;

import android.view.View;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.Activity_TopMain;

public class ExitClickListener implements View.OnClickListener {
    public final Activity_TopMain main;

    public ExitClickListener(Activity_TopMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        this.main.finish();
        System.exit(0);
    }
}

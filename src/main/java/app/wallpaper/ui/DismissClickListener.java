/*
 * Click handler that cancels the dialog it was built with. Unlike dismiss(), cancel() also
 * notifies any cancel listener set on that dialog.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.view.View;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.Activity_TopMain;

public class DismissClickListener implements View.OnClickListener {
    public final Activity_TopMain main;
    public final Dialog dialog;

    public DismissClickListener(Activity_TopMain main, Dialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}

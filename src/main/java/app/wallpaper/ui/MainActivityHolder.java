/*
 * Holds a reference to the main activity as a MainScreenListener and declares no methods of its
 * own.
 */
package app.wallpaper.ui;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.Activity_TopMain;

import app.wallpaper.listener.MainScreenListener;

public class MainActivityHolder implements MainScreenListener {
    public final Activity_TopMain main;

    public MainActivityHolder(Activity_TopMain main) {
        this.main = main;
    }
}

/*
 * Routes drawer menu selections to the hosting activity. On each selection it reads the
 * NavigationView's item-selected listener by reflection and casts it to MainActivity. It then
 * closes the drawer and asks the activity's navigator to open the detail screen for the chosen
 * item's id.
 */
package app.navigation;

import android.view.MenuItem;

import java.lang.reflect.Field;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.MainActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.google.android.material.navigation.NavigationView;

import app.wallpaper.util.AppSettings;

public class DrawerNavListener implements MenuBuilder.Callback {
    public final NavigationView navigationView;

    public DrawerNavListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Stays false when the view has no listener set, so the menu reports the selection as
        // unhandled.
        boolean isSuccess = false;
        NavigationView.OnNavigationItemSelectedListener listener = listenerOf(this.navigationView);
        if (listener != null) {
            // The item selection listener is the hosting activity
            MainActivity mainActivity = (MainActivity) listener;
            DrawerLayout drawer = mainActivity.findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            // Only the item id varies here; the empty string, 3 and the drawer source are passed
            // unchanged on every selection.
            mainActivity.navigator.openDetail(item.getItemId(), "", 3, AppSettings.DRAWER_SOURCE);
            isSuccess = true;
        }
        return isSuccess;
    }

    /** The view's item-selected listener, which Material keeps in a package-private field. */
    private static NavigationView.OnNavigationItemSelectedListener listenerOf(NavigationView view) {
        try {
            Field field = NavigationView.class.getDeclaredField("listener");
            field.setAccessible(true);
            return (NavigationView.OnNavigationItemSelectedListener) field.get(view);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field surfaces as an unchecked failure rather than a null
            // listener.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Builds a home screen with three horizontal wallpaper rows (latest, most viewed, top rated) and a
 * single wallpaper of the day that has a favorite toggle. onCreateView finds every view and sets
 * every click handler. If the navigator reports a connection, it starts a TodayLoader request for
 * the current weekday; otherwise it fills the three lists from FavoriteStore and calls setupLists
 * at once. setupLists binds the lists to adapters and replaces the loading bar with content or
 * empty texts, so it must run after the lists are filled and the views are found. Item, today and
 * category taps all call navigator.openDetail, and the listener given to the navigator copies the
 * chosen section into the shared AppSettings.wallpaperList before starting the detail screen.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.MainActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.SearchWallActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallpaperActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.like.OnLikeListener;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.task.TodayLoader;
import app.wallpaper.listener.CategoryListener;
import app.wallpaper.listener.PositionClickListener;
import app.wallpaper.model.WallpaperItem;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;
import app.wallpaper.util.WallpaperNavigator;

public class HomeFragment extends Fragment
{
    /**
     * latestItems, viewedItems and ratedItems feed the three rows, and todayItems holds the day's
     * item. The offline branch of onCreateView replaces the first three with new lists, so the
     * adapters can only be built afterwards, which setupLists does.
     */
    public ArrayList<WallpaperItem> latestItems, viewedItems, ratedItems, todayItems;
    public RecyclerView latestView, viewedView, ratedView;
    public WallpaperAdapter latestAdapter, viewedAdapter, ratedAdapter;
    /**
     * Created only when a connection is reported, so it stays null in the offline path.
     */
    public TodayLoader todayLoader;
    public Button categoryButton;
    public ProgressBar loadingBar, todayProgress;
    public LinearLayout contentLayout;
    public RoundedImageView todayImage;
    public SimpleDraweeView todayGifImage;
    public LikeButton favoriteButton;
    /**
     * Holds Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday. It is sent to
     * the server as the "day" parameter; on a Tuesday it is 3, so the request ends with "&day=3".
     */
    public int dayOfWeek;
    public FavoriteStore favoriteStore;
    public Button latestAllButton, viewedAllButton, ratedAllButton;
    public WallpaperNavigator navigator;
    public TextView latestEmptyText, viewedEmptyText, ratedEmptyText;
    public FragmentManager fragmentManager;

    /**
     * A submitted query reaches SearchWallActivity only through the static
     * AppSettings.searchQuery, because the intent carries no extras. Returning true marks the
     * submit as handled, and returning false on each change leaves typing to the SearchView.
     */
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
        @Override
        public boolean onQueryTextSubmit(String query) {
            AppSettings.searchQuery = query;
            Intent searchIntent = new Intent(getActivity(), SearchWallActivity.class);
            startActivity(searchIntent);
            return true;
        }
    };


    /**
     * Swaps whatever fragment is in R.id.frame_layout for the given one, under fragTag. No
     * back-stack entry is added, so Back does not undo this swap. commit() runs the transaction
     * asynchronously on the main thread.
     */
    public void showFragment(Fragment fragment, String fragTag, FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // open transition
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frame_layout, fragment, fragTag);
        fragmentTransaction.commit();
    }

    /**
     * The framework calls this only because onCreateView calls setHasOptionsMenu(true). The search
     * field comes from the action view of menu_search, and typing in it goes to searchListener.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean isremoveAds = AppSettings.removeAds;
        inflater.inflate(R.menu.menu_noads, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(searchListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        favoriteStore = new FavoriteStore(getActivity());
        dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        // The category strings in this switch are the same strings this fragment passes to
        // openDetail and navigateTo: "today", "latest", "viewed", "rated", "cats" and "favorite".
        // A string with no case does nothing.
        navigator = new WallpaperNavigator(getActivity(), new CategoryListener() {
            @Override
            public void onClick(int position, String category) {
                switch (category) {
                    // Each detail case clears the shared AppSettings.wallpaperList before copying its
                    // own section into it. That way "pos" indexes that section's list, and no
                    // items from a previously opened section remain.
                    case "today":
                        // With no today item (offline, or before it loads) there is nothing to open.
                        if (todayItems.isEmpty()) break;
                        // "pos" is an index into the list just copied. For today it is always 0,
                        // the only item the today views open.
                        Intent todayIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppSettings.wallpaperList.clear();
                        AppSettings.wallpaperList.addAll(todayItems);
                        todayIntent.putExtra("pos", position);
                        startActivity(todayIntent);
                        break;
                    case "latest":
                        Intent latestIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppSettings.wallpaperList.clear();
                        AppSettings.wallpaperList.addAll(latestItems);
                        latestIntent.putExtra("pos", position);
                        startActivity(latestIntent);
                        break;
                    case "viewed":
                        Intent viewedIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppSettings.wallpaperList.clear();
                        AppSettings.wallpaperList.addAll(viewedItems);
                        viewedIntent.putExtra("pos", position);
                        startActivity(viewedIntent);
                        break;
                    case "rated":
                        Intent ratedIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppSettings.wallpaperList.clear();
                        AppSettings.wallpaperList.addAll(ratedItems);
                        ratedIntent.putExtra("pos", position);
                        startActivity(ratedIntent);
                        break;
                    // Switches to CategoriesFragment in place of this fragment and marks the
                    // activity as no longer on the home screen. The category title serves both as
                    // the fragment tag and as the toolbar title. The position argument is not used
                    // here.
                    case "cats":
                        MainActivity.isHomeScreen = false;
                        showFragment(new CategoriesFragment(),
                                getResources().getString(R.string.menu_categories),
                                fragmentManager);
                        String title = getResources().getString(R.string.menu_categories);
                        MainActivity.toolbar.setTitle(title);
                        break;
                    // The options item nav_fav reaches this section through openDetail with
                    // "favorite", and this case then forwards to navigateTo("favorite").
                    case "favorite":
                        navigator.navigateTo("favorite");
                        break;
                }
            }

            @Override
            public void onMultiWindowCheck() {
                // isInMultiWindowMode exists from API 24 (N). Older devices leave
                // AppSettings.isMultiWindow unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.isMultiWindow = getActivity().isInMultiWindowMode();
                }
            }
        });

        // This is assigned after the navigator is built. The "cats" callback reads it only when a
        // click happens, and by then this line has run.
        fragmentManager = getActivity().getSupportFragmentManager();
        // The lists start empty so that setupLists, the today click handlers and the favorite
        // handlers can safely check their sizes before any data arrives.
        latestItems = new ArrayList<>();
        viewedItems = new ArrayList<>();
        ratedItems = new ArrayList<>();
        todayItems =new ArrayList<>();
        latestAllButton = fragmentView.findViewById(R.id.button_latest_all);
        viewedAllButton = fragmentView.findViewById(R.id.button_mostview_all);
        ratedAllButton = fragmentView.findViewById(R.id.button_rated_all);

        latestEmptyText = fragmentView.findViewById(R.id.tv_empty_home_latest);
        viewedEmptyText = fragmentView.findViewById(R.id.tv_empty_home_mostview);
        ratedEmptyText = fragmentView.findViewById(R.id.tv_empty_home_rated);
        categoryButton = fragmentView.findViewById(R.id.button_goto_cat);
        // The label is "Go to " followed by the categories menu string.
        String goToCat = "Go to " + getString(R.string.menu_categories);
        categoryButton.setText(goToCat);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is passed only to fill the argument, since the "cats" case ignores
                // it. The 3 and homeAdUnit match every other home-screen tap.
                navigator.openDetail(0, "cats", 3, AppSettings.homeAdUnit);
            }
        });


        // horizontal, not reversed
        latestView = fragmentView.findViewById(R.id.rv_home_latest);
        latestView.setHasFixedSize(true);
        latestView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        viewedView = fragmentView.findViewById(R.id.rv_home_mostview);
        viewedView.setHasFixedSize(true);
        viewedView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        ratedView = fragmentView.findViewById(R.id.rv_home_rated);
        ratedView.setHasFixedSize(true);
        ratedView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        favoriteButton = fragmentView.findViewById(R.id.button_today_fav);
        // Both callbacks use the today item at index 0 and do nothing while todayItems is empty
        // (offline, or before it loads). Removal uses only its id, while adding stores the whole item.
        favoriteButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton button) {
                if (todayItems.isEmpty()) return;
                favoriteStore.remove(todayItems.get(0).id);
                navigator.showSnackBar(fragmentView, getString(R.string.removed_from_fav));
            }
            @Override
            public void liked(LikeButton button) {
                if (todayItems.isEmpty()) {
                    button.setLiked(false);
                    return;
                }
                favoriteStore.add(todayItems.get(0));
                navigator.showSnackBar(fragmentView, getString(R.string.added_to_fav));
            }
        });

        todayImage = fragmentView.findViewById(R.id.iv_home_today);
        todayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openDetail(0, "today", 3, AppSettings.homeAdUnit);
            }
        });

        // The GIF view opens the same today item as todayImage. setupLists hides this view each
        // time it runs.
        todayGifImage = fragmentView.findViewById(R.id.iv_home_today_gif);
        todayGifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openDetail(0, "today", 3, AppSettings.homeAdUnit);
            }
        });

        contentLayout = fragmentView.findViewById(R.id.ll_main_home);
        loadingBar = fragmentView.findViewById(R.id.pb_home);
        todayProgress = fragmentView.findViewById(R.id.pb_today);
        // Reset to false on every view creation, before either loading path starts.
        AppSettings.loadingFlag = false;

        // The three "All" buttons differ only in their "pos" extra: 0 for latest, 1 for most
        // viewed and 2 for top rated. Here the extra tells the buttons apart rather than naming an
        // item index.
        latestAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wallIntent = new Intent(getActivity(), WallpaperActivity.class);
                wallIntent.putExtra("pos", 0);
                startActivity(wallIntent);
            }
        });

        viewedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wallIntent = new Intent(getActivity(), WallpaperActivity.class);
                wallIntent.putExtra("pos", 1);
                startActivity(wallIntent);
            }
        });

        ratedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wallIntent = new Intent(getActivity(), WallpaperActivity.class);
                wallIntent.putExtra("pos", 2);
                startActivity(wallIntent);
            }
        });

        // The day is appended with "&", so serverUrl plus todayPath must already contain a query
        // string. On this path the loading bar stays visible and the lists stay empty until
        // setupLists is called.
        if (navigator.isConnected()) {
            todayLoader = new TodayLoader(getActivity(), new HomeLoadListener(this));
            String url = AppSettings.serverUrl + AppSettings.todayPath;
            url += "&day=" + dayOfWeek;
            todayLoader.execute(url);
        } else {
            // All three lists come from FavoriteStore under the "latest" key, and only the second
            // argument differs: "", "views" and "rate". todayItems stays empty, so the today image
            // gets no picture, and tapping it or the favorite button does nothing.
            latestItems = favoriteStore.load("latest", "");
            viewedItems = favoriteStore.load("latest", "views");
            ratedItems = favoriteStore.load("latest", "rate");
            // setupLists also runs with nothing stored, so the empty texts replace the loading bar.
            setupLists();
        }

        // Without this call, the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        return fragmentView;
    }

    /**
     * Binds the current list objects to new adapters, loads the today picture and switches each
     * row between its list and its empty text. It needs the views found in onCreateView and an
     * attached fragment, because it uses getActivity() and Glide.with(this). It is public and
     * builds fresh adapters on every call.
     */
    public void setupLists() {
        todayGifImage.setVisibility(View.GONE);
        // Each row's click handler passes the tapped index together with its own section name. The
        // navigator's listener then copies that same section into AppSettings.wallpaperList, so
        // the index stays valid.
        latestAdapter = new WallpaperAdapter(getActivity(), latestItems, new PositionClickListener() {
            @Override
            public void onClick(int position) {
                navigator.openDetail(position, "latest", 3, AppSettings.homeAdUnit);
            }
        });
        // setFirstOnly(true) animates each item only the first time it appears, not when it
        // scrolls back into view. Items scale in over 500 ms, and the overshoot tension of 0.9
        // gives a slight bounce past full size.
        AnimationAdapter latestAnimAdapter = new ScaleInAnimationAdapter(latestAdapter);
        latestAnimAdapter.setFirstOnly(true);
        latestAnimAdapter.setDuration(500);
        latestAnimAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        latestView.setAdapter(latestAnimAdapter);

        viewedAdapter = new WallpaperAdapter(getActivity(), viewedItems, new PositionClickListener() {
            @Override
            public void onClick(int position) {
                navigator.openDetail(position, "viewed", 3, AppSettings.homeAdUnit);
            }
        });

        AnimationAdapter viewedAnimAdapter = new ScaleInAnimationAdapter(viewedAdapter);
        viewedAnimAdapter.setFirstOnly(true);
        viewedAnimAdapter.setDuration(500);
        viewedAnimAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        viewedView.setAdapter(viewedAnimAdapter);



        ratedAdapter = new WallpaperAdapter(getActivity(), ratedItems, new PositionClickListener() {
            @Override
            public void onClick(int position) {
                navigator.openDetail(position, "rated", 3, AppSettings.homeAdUnit);
            }
        });

        AnimationAdapter ratedAnimAdapter = new ScaleInAnimationAdapter(ratedAdapter);
        ratedAnimAdapter.setFirstOnly(true);
        ratedAnimAdapter.setDuration(500);
        ratedAnimAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        ratedView.setAdapter(ratedAnimAdapter);

        // Only the first today item is ever shown. With no today item, todayImage keeps whatever
        // its layout gives it.
        if (todayItems.size() > 0) {
            // load today's image into todayImage, tied to this fragment
            String todayImageUrl = todayItems.get(0).imageUrl;
            // thumbnail(0.5f) shows a copy at half the target size while the full image loads.
            // Tying the load to this fragment lets Glide stop it when the fragment stops.
            Glide.with(this).load(todayImageUrl).thumbnail(0.5f).into(todayImage);
        }
        // The content is shown and the loading bar hidden whatever the list sizes; each empty row
        // is then handled below.
        contentLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);

        // Each row shows either its list or its empty text, never both. For example, offline with
        // nothing stored, all three rows show their empty text.
        if(latestItems.size() == 0){
            latestEmptyText.setVisibility(View.VISIBLE);
            latestView.setVisibility(View.GONE);
        } else {
            latestView.setVisibility(View.VISIBLE);
            latestEmptyText.setVisibility(View.GONE);
        }

        if(viewedItems.size() == 0){
            viewedEmptyText.setVisibility(View.VISIBLE);
            viewedView.setVisibility(View.GONE);
        } else {
            viewedView.setVisibility(View.VISIBLE);
            viewedEmptyText.setVisibility(View.GONE);
        }

        if(ratedItems.size() == 0){
            ratedEmptyText.setVisibility(View.VISIBLE);
            ratedView.setVisibility(View.GONE);
        } else {
            ratedView.setVisibility(View.VISIBLE);
            ratedEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Returning false for any other item lets the activity or other fragments handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_fav:
                // The favorites item goes through openDetail with position 0 and the same 3 and
                // homeAdUnit as other home taps, instead of calling navigateTo directly.
                navigator.openDetail(0, "favorite", 3, AppSettings.homeAdUnit);
                return true;
            case R.id.nav_shareapp:
                navigator.navigateTo("shareapp");
                return true;
            case R.id.nav_rate:
                navigator.navigateTo("rateapp");
                return true;
        }
        return false;
    }
}

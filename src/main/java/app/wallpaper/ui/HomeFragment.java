package app.wallpaper.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import b.a0.u;
import b.n.d.a_2;
import b.n.d.h0;
import b.n.d.l;
import b.n.d.o;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.MainActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.SearchWallActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallpaperActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

import d.c.a.b_2;
import d.c.a.h_2;
import d.c.a.i_2;
import d.c.a.s.j_2;
import d.j.d_2;
import f.a.a.a.c_2;

import java.util.ArrayList;
import java.util.Calendar;

import app.wallpaper.adapter.HomeListAdapter;
import app.wallpaper.task.TodayLoader;
import app.wallpaper.listener.CategoryListener;
import app.wallpaper.listener.PositionListener;
import app.wallpaper.model.HomeWallpaper;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;
import app.wallpaper.util.WallpaperNavigator;

/**
 * Home screen with a "today" picture and three horizontal sections: latest, viewed and rated.
 * Online, it fetches today's item through TodayLoader. Offline, it falls back to lists saved in
 * FavoriteStore and never fetches a today item.
 */
public class HomeFragment extends l
{
    public ArrayList<HomeWallpaper> latestItems, viewedItems, ratedItems, todayItems;
    public RecyclerView latestView, viewedView, ratedView;
    public HomeListAdapter latestAdapter, viewedAdapter, ratedAdapter;
    public TodayLoader todayLoader;
    public Button categoryButton;
    public ProgressBar loadingBar, todayProgress;
    public LinearLayout contentLayout;
    public RoundedImageView todayImage;
    public SimpleDraweeView todayGifImage;
    public LikeButton favoriteButton;
    public int dayOfWeek;
    public FavoriteStore favoriteStore;
    public Button latestAllButton, viewedAllButton, ratedAllButton;
    public WallpaperNavigator navigator;
    public TextView latestEmptyText, viewedEmptyText, ratedEmptyText;
    public FragmentManager fragmentManager;

    public SearchView.l searchListener = new SearchView.l() {
        @Override
        public boolean a(String newText) {
            return false;
        }
        @Override
        public boolean b(String query) {
            AppSettings.searchQuery = query;
            Intent searchIntent = new Intent(h(), SearchWallActivity.class);
            G0(searchIntent);
            return true;
        }
    };


    public void showFragment(l fragment, String fragTag, FragmentManager fragmentManager) {
        h0 fragmentTransition = new a_2(fragmentManager);
        // open transition
        fragmentTransition.f = 4097;
        fragmentTransition.e(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.frame_layout, fragment, fragTag);
        fragmentTransition.c();
    }

    @Override
    public void T(Menu menu, MenuInflater inflater) {
        boolean isremoveAds = AppSettings.removeAds;
    }

    @Override
    public View U(LayoutInflater i, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = i.inflate(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.layout.fragment_home, container, false);
        o currentActivity = h();
        favoriteStore = new FavoriteStore(currentActivity);
        dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        o currentActivity1 = h();
        navigator = new WallpaperNavigator(currentActivity1, new CategoryListener() {
            @Override
            public void onCategoryClick(int position, String category) {
                switch (category) {
                    // Each detail case clears the shared AppSettings.detailList before copying its
                    // own section into it. That way "pos" indexes that section's list, and no
                    // items from a previously opened section remain.
                    case "today":
                        String todayUrl = AppSettings.sessionKey;
                        Intent detailIntent2 = new Intent(h(), WallPaperDetailsActivity.class);
                        AppSettings.detailList.clear();
                        AppSettings.detailList.addAll(todayItems);
                        detailIntent2.putExtra("pos", position);
                        G0(detailIntent2);
                        break;
                    case "latest":
                        String latestUrl = AppSettings.sessionKey;
                        Intent detailIntent = new Intent(h(), WallPaperDetailsActivity.class);
                        AppSettings.detailList.clear();
                        AppSettings.detailList.addAll(latestItems);
                        detailIntent.putExtra("pos", position);
                        G0(detailIntent);
                        break;
                    case "viewed":
                        String mostViewUrl = AppSettings.sessionKey;
                        Intent detailIntent3 = new Intent(h(), WallPaperDetailsActivity.class);
                        AppSettings.detailList.clear();
                        AppSettings.detailList.addAll(viewedItems);
                        detailIntent3.putExtra("pos", position);
                        G0(detailIntent3);
                        break;
                    case "rated":
                        String ratedUrl = AppSettings.sessionKey;
                        Intent detailIntent4 = new Intent(h(), WallPaperDetailsActivity.class);
                        AppSettings.detailList.clear();
                        AppSettings.detailList.addAll(ratedItems);
                        detailIntent4.putExtra("pos", position);
                        G0(detailIntent4);
                        break;
                    // fragmentManager is assigned further down in this method. This case relies on
                    // the click arriving after that assignment.
                    case "cats":
                        MainActivity.isHomeScreen = false;
                        String catUrl = AppSettings.sessionKey;
                        // The fragment tag is the localized categories title, so any lookup by tag
                        // must use the same string resource and the same language.
                        showFragment(new CategoriesFragment(),
                                z().getString(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.string.menu_categories),
                                fragmentManager);
                        String title = z().getString(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.string.menu_categories);
                        MainActivity.toolbar.setTitle(title);
                        break;
                    case "favorite":
                        navigator.navigateTo("favorite");
                        break;
                }
            }

            @Override
            public void onConfigChanged() {
                // isInMultiWindowMode exists from API 24 (N). Older devices leave
                // AppSettings.inMultiWindow unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.inMultiWindow = h().isInMultiWindowMode();
                }
            }
        });

        fragmentManager = h().F();
        String s = AppSettings.sessionKey;
        latestItems = new ArrayList<>();
        viewedItems = new ArrayList<>();
        ratedItems = new ArrayList<>();
        todayItems =new ArrayList<>();
        latestAllButton = (Button) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.button_latest_all);
        viewedAllButton = (Button) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.button_mostview_all);
        ratedAllButton = (Button) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.button_rated_all);

        latestEmptyText = (TextView)fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.tv_empty_home_latest);
        viewedEmptyText = (TextView)fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.tv_empty_home_mostview);
        ratedEmptyText = (TextView)fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.tv_empty_home_rated);
        categoryButton = (Button) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.button_goto_cat);
            String catButtonUrl = AppSettings.sessionKey;
        String goToCat = "Go to " + D(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.string.menu_categories);
        categoryButton.setText(goToCat);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openDetail(0, "cats", 3, AppSettings.homeAdUnit);
            }
        });


        // horizontal, not reversed
        latestView = (RecyclerView) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.rv_home_latest);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change. The same applies to the other two sections.
        latestView.setHasFixedSize(true);
        latestView.setLayoutManager(new LinearLayoutManager(0, false));

        viewedView = (RecyclerView) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.rv_home_mostview);
        viewedView.setHasFixedSize(true);
        viewedView.setLayoutManager(new LinearLayoutManager(0, false));

        ratedView = (RecyclerView) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.rv_home_rated);
        ratedView.setHasFixedSize(true);
        ratedView.setLayoutManager(new LinearLayoutManager(0, false));

        favoriteButton = (LikeButton) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.button_today_fav);
        // Both callbacks need todayItems to hold the current today item at index 0. Removal uses
        // only its id, while adding stores the whole item.
        favoriteButton.setOnLikeListener(new d_2() {
            @Override
            public void a(LikeButton button) {
                String dislikeUrl = AppSettings.sessionKey;
                favoriteStore.remove(todayItems.get(0).id);
                navigator.showSnackbar(fragmentView, D(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.string.removed_from_fav));
            }
            @Override
            public void b(LikeButton button) {
                String likeUrl = AppSettings.sessionKey;
                favoriteStore.add(todayItems.get(0));
                navigator.showSnackbar(fragmentView, D(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.string.added_to_fav));
            }
        });

        todayImage = (RoundedImageView) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.iv_home_today);
        todayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openDetail(0, "today", 3, AppSettings.homeAdUnit);
            }
        });

        todayGifImage = (SimpleDraweeView) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.iv_home_today_gif);
        todayGifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openDetail(0, "today", 3, AppSettings.homeAdUnit);
            }
        });

        contentLayout = (LinearLayout) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.ll_main_home);
        loadingBar = (ProgressBar) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.pb_home);
        todayProgress = (ProgressBar) fragmentView.findViewById(com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.pb_today);
        AppSettings.loadingFlag = false;

        // Each "all" button passes its own "pos": 0 for latest, 1 for most viewed, 2 for rated.
        latestAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wallIntent = new Intent(h(), WallpaperActivity.class);
                wallIntent.putExtra("pos", 0);
                G0(wallIntent);
            }
        });

        viewedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wallIntent = new Intent(h(), WallpaperActivity.class);
                wallIntent.putExtra("pos", 1);
                G0(wallIntent);
            }
        });

        ratedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wallIntent = new Intent(h(), WallpaperActivity.class);
                wallIntent.putExtra("pos", 2);
                G0(wallIntent);
            }
        });

        String homeUrl = AppSettings.sessionKey;
        // On the offline path todayItems stays empty, so setupLists skips the today image.
        if (navigator.isOnline()) {
            todayLoader = new TodayLoader(h(), new HomeLoadListener(this));
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            String url = AppSettings.baseUrl + AppSettings.todayPath;
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is read once at
                // view creation; a Wednesday gives "&day=4". The leading "&" assumes todayPath
                // already carries a query string.
                url += "&day=" + dayOfWeek;
            String key = AppSettings.apiKey;
            todayLoader.execute(url);
        } else {
            // All three offline lists come from the same stored "latest" set; only the second
            // argument differs.
            latestItems = favoriteStore.load("latest", "");
            viewedItems = favoriteStore.load("latest", "views");
            ratedItems = favoriteStore.load("latest", "rate");
            // The offline sections are built only when the latest list is non-empty. A non-empty
            // viewed or rated list is not shown on its own.
            if (latestItems.size() > 0) {
                setupLists();
            }
        }

        A0(true);
        return fragmentView;
    }

    /**
     * Binds the three section adapters, loads today's image when there is one, and switches each
     * section between its list and its empty text. The four list fields must be filled before this
     * is called.
     */
    public void setupLists() {
        // The gif view is always hidden here, so only the static todayImage shows today's item.
        todayGifImage.setVisibility(View.GONE);
        latestAdapter = new HomeListAdapter(h(), latestItems, new PositionListener() {
            @Override
            public void onPositionClick(int position) {
                navigator.openDetail(position, "latest", 3, AppSettings.homeAdUnit);
            }
        });
        // All three sections use the same animation settings (500 and an OvershootInterpolator at
        // 0.9). Keep them in step when changing one.
        f.a.a.a.a_2 mAnimAdapter = new c_2(latestAdapter);
        mAnimAdapter.h = true;
        mAnimAdapter.e = 500;
        mAnimAdapter.f = new OvershootInterpolator(0.9f);
        latestView.setAdapter(mAnimAdapter);

        viewedAdapter = new HomeListAdapter(h(), viewedItems, new PositionListener() {
            @Override
            public void onPositionClick(int position) {
                navigator.openDetail(position, "viewed", 3, AppSettings.homeAdUnit);
            }
        });

        f.a.a.a.a_2 mAnimAdapter1 = new c_2(viewedAdapter);
        mAnimAdapter1.h = true;
        mAnimAdapter1.e = 500;
        mAnimAdapter1.f = new OvershootInterpolator(0.9f);
        viewedView.setAdapter(mAnimAdapter1);



        ratedAdapter = new HomeListAdapter(h(), ratedItems, new PositionListener() {
            @Override
            public void onPositionClick(int position) {
                navigator.openDetail(position, "rated", 3, AppSettings.homeAdUnit);
            }
        });

        f.a.a.a.a_2 mAnimAdapter2 = new c_2(ratedAdapter);
        mAnimAdapter2.h = true;
        mAnimAdapter2.e = 500;
        mAnimAdapter2.f = new OvershootInterpolator(0.9f);
        ratedView.setAdapter(mAnimAdapter2);

        // When todayItems is empty, as on the offline path, no image is requested and todayImage
        // keeps its current content.
        if (todayItems.size() > 0) {
            // load today's image into todayImage, tied to this fragment
            String todayImageUrl = todayItems.get(0).imageUrl;
            Context context = k();
            u.C(context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            d.c.a.n.l retriever = b_2.b(context).p;
            u.C(k(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
            i_2 requestManager;
            if (j_2.j()) {
                requestManager = retriever.b(k().getApplicationContext());
            } else {
                FragmentManager childManager = j();
                Context fragmentContext = k();
                boolean visible = F() && !J && R != null && R.getWindowToken() != null
                        && R.getVisibility() == View.VISIBLE;
                requestManager = retriever.f(fragmentContext, childManager, this, visible);
            }
            h_2<Drawable> request = requestManager.l(todayImageUrl);
            request.x(0.5f);
            request.v(todayImage);
        }
        // The content becomes visible and loadingBar is hidden even when every section is empty.
        // The per-section checks below then show the matching empty texts.
        contentLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);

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

    @Override
    public boolean d0(MenuItem item) {
        switch (item.getItemId()){
            case com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.nav_fav:
                navigator.openDetail(0, "favorite", 3, AppSettings.homeAdUnit);
                return true;
            case com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.nav_shareapp:
                navigator.navigateTo("shareapp");
                return true;
            case com.emma.chinese.Goodnight.WishesMessages_Quotes.R.id.nav_rate:
                navigator.navigateTo("rateapp");
                return true;
        }
        return false;
    }
}

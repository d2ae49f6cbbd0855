/*
 * Shows a three-column grid of web series posters with a top-poster carousel above it, both read
 * from a Firebase database whose root path is cached in SharedPreferences. On first creation the
 * grid comes from a JSON list cached under webSeriesStartList, reordered by index; with no cache,
 * getWebSeries reads Firebase, getAllPosterLink builds and caches the list, and moreData feeds it
 * to the grid 51 rows at a time as the user nears the end. The carousel shows cached topPoster
 * JSON at each start, then live data from homeBannerAndName, and advances itself every five
 * seconds. Several fields are static, so the full list, the carousel page, the start flag and the
 * start count outlive one fragment instance.
 */
package quarilia.appTech.dijju.movies.webseries;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.movie.home.InfinitePagerAdapter;
import quarilia.appTech.dijju.movies.movie.home.InfiniteViewPager;
import quarilia.appTech.dijju.movies.movie.home.ViewPagerAdapter;
import quarilia.appTech.dijju.movies.movie.home.justAddedMessages;
import quarilia.appTech.dijju.movies.movie.movieFragment;
import quarilia.appTech.dijju.splashActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * onCreateView builds the views once per view; onStart and onStop bracket the carousel loop and
 * the topPoster listener, and onDestroy removes the webSeries listener.
 */
public class webseriesActivity extends Fragment {

    /**
     * Points at the webSeries node. getWebSeries and getAllPosterLink both reassign it, and
     * onDestroy removes webSeriesListener through it.
     */
    private Firebase ref;
    // The live listeners on the webSeries and topPoster nodes. Each is removed before the next is
    // added; topPoster's at onStop too, as onStart adds it again, and webSeries' at onDestroy.
    private ValueEventListener webSeriesListener;
    /**
     * Kept so the topPoster listener is removed from the reference it was added on.
     */
    private Firebase topPosterRef;
    private ValueEventListener topPosterListener;

    private InfiniteViewPager mSlideViewPager;
    /**
     * Carousel rows, filled from the cache by topPosterOfflineShow and rebuilt on each topPoster
     * change.
     */
    private List<justAddedMessages> list;
    /**
     * The carousel adapter; the auto-advance loop reads its count to wrap the page.
     */
    private PagerAdapter pageAdapter;

    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;

    /**
     * The full list, static so a new fragment instance and getRecemenderList reach the last loaded
     * list. It is null until offlineDataShow or getAllPosterLink first assigns it.
     */
    private static List<webContact> webListMessages;
    private AVLoadingIndicatorView loadingBar;

    /**
     * Next free slot in the innerSeason array of getWebSeries, shared by all its inner listeners
     * and reset to 0 on each webSeries change.
     */
    private int offset=0;
    /**
     * Set while a scroll page is requested. moreData clears it as its first step, so the scroll
     * listener can ask again on a later scroll event.
     */
    private static boolean loadmore;
    /**
     * End index of the rows in the grid so far, and the start of the next scroll page. A first
     * page sets it to that page's end.
     */
    private int lastVisiableItemCount = 51;
    /**
     * Carousel page, static so a recreated fragment reopens at the same page.
     */
    private static int imagePosition;
    /**
     * The auto-advance loop. AutoStopScroll removes its callbacks before AutoStartScroll builds a
     * new pair.
     */
    private Handler handler;
    private Runnable runnable;
    private RelativeLayout downLayout;
    private RelativeLayout scrollInstructionLayout;
    /**
     * Cleared by the first downward scroll event; onStart sets it again.
     */
    private boolean firstTime = true;
    private RelativeLayout scrollUpImage;
    /**
     * Counts onStart calls across instances; the scroll hint can show only from the sixth start.
     */
    private static int countInstructionFlag;

    /**
     * The rows the grid adapter shows, a growing prefix of webListMessages.
     */
    private static List<webContact> tempMessages;
    /**
     * Slow-connection warning: a toast after 20 s unless the first page of moreData cancels it
     * first.
     */
    private CountDownTimer countDownTimer;
    /**
     * True until a list has been shown once. After that a new instance rebuilds the grid from the
     * static webListMessages instead of the cache.
     */
    private static boolean startFlag=true;
    private SwipeRefreshLayout refreshPage;
    /**
     * Ends the refresh spinner after 10 s if no first page arrives sooner.
     */
    private CountDownTimer loadDataTimer;


    /**
     * Builds the views and starts loading. The hand animation, ad and slow-connection timer are
     * set up here, so they run once per view. startFlag picks the grid source: the cached list on
     * first use, else the static list from an earlier instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webseries, container, false);

        loadingBar = rootView.findViewById(R.id.loadingBar);
        // Stays visible until moreData receives a first page.
        loadingBar.setVisibility(View.VISIBLE);

        LinearLayout mDotLayout = rootView.findViewById(R.id.SliderDots);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        refreshPage = rootView.findViewById(R.id.refreshPage);
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage.setRefreshing(true);
                // A pull to refresh also counts as following the scroll hint: once the hint can
                // show, the dim is undone and the pref set false, so later starts skip it.
                if (countInstructionFlag > 5) {
                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    // Defaults to true, so the hint stays pending until it is dismissed here.
                    boolean instructionFlag = sharedPreferences.getBoolean("webSeriesScrollDownInstruction", true);
                    if (instructionFlag) {
                        downLayout.setAlpha(1);
                        scrollInstructionLayout.setVisibility(View.GONE);
                        sharedPreferencesEditor.putBoolean("webSeriesScrollDownInstruction", false);
                        sharedPreferencesEditor.apply();
                    }
                }
                // The spinner stops after 10 s, or sooner when moreData gets a first page;
                // getWebSeries then reloads and replaces the list.
                loadDataTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        refreshPage.setRefreshing(false);

                    }
                };
                loadDataTimer.start();
                getWebSeries();
            }
        });
        refreshPage.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        try {
            // The Firebase client needs a context before any Firebase reference is built.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        CoordinatorLayout latestFirstLayout = rootView.findViewById(R.id.latestFirstLayout);
        latestFirstLayout.setVisibility(View.VISIBLE);

        try {
            // Three posters per row.
            layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setNestedScrollingEnabled(true);

        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                try {
                    Toast.makeText(Objects.requireNonNull(getActivity()), "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        // Cancelled by the first page of moreData and by onStop.
        countDownTimer.start();

        mSlideViewPager = rootView.findViewById(R.id.sliderView);
        // With clipToPadding off, the 55 px side padding and 40 px page margin let the
        // neighbouring pages show at the edges.
        mSlideViewPager.setClipToPadding(false);
        mSlideViewPager.setPageMargin(40);
        mSlideViewPager.setPadding(55, 0, 55, 0);
        mSlideViewPager.setScrollDurationFactor(3);

        ImageView handImage = rootView.findViewById(R.id.handImage);
        // Moves the hand 200 px down over 1 s, with linear speed. Each loop jumps back to the top.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 200f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        handImage.startAnimation(animation);

        // Dimmed by onStart while the scroll hint shows, restored by a refresh.
        downLayout = rootView.findViewById(R.id.downLayout);

        scrollUpImage = rootView.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);

        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);
                recyclerView.smoothScrollToPosition(0);
            }
        });

        scrollInstructionLayout = rootView.findViewById(R.id.ScrollInstruction);
        // Hidden until onStart decides to show it.
        scrollInstructionLayout.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int total = layoutManager.getItemCount();
                int delta = 5;
                int last = layoutManager.findLastVisibleItemPosition();
                // Asks for the next 51 rows when the last visible row is within 5 of the end.
                // Example: with 51 rows and row 46 visible, 51 <= 46 + 5 holds, so moreData(51,
                // 102, 0) runs.
                if (!loadmore && total <= last + delta) {
                    loadmore = true;
                    moreData(lastVisiableItemCount, lastVisiableItemCount + 51, 0);
                }

                if (dy > 0) {
                    // Scrolling toward the end of the list

                    // The first scroll event after the fragment starts is ignored
                    if (firstTime) {
                        firstTime = false;
                    } else {
                        scrollUpImage.setVisibility(View.VISIBLE);
                    }
                } else if (dy < 0) {
                    // Scrolling back toward the top
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });

        // The banner is built in code and put into the adView layout only when splashActivity
        // holds a non-empty banner ID.
        AdView mAdView = new AdView(Objects.requireNonNull(getActivity()));
        try {
            mAdView.setAdSize(AdSize.BANNER);

            if (!splashActivity.ADMOB_BANNER_ID.equalsIgnoreCase("")) {
                mAdView.setAdUnitId(splashActivity.ADMOB_BANNER_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                    mAdView.loadAd(adRequest);
                }
                LinearLayout adLayout = rootView.findViewById(R.id.adView);
                adLayout.addView(mAdView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // An empty slider so the pager has an adapter until carousel data arrives; this local list
        // shadows the field.
        List<justAddedMessages> list = new ArrayList<>();
        InfinitePagerAdapter sliderAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(), list, 1));
        mSlideViewPager.setAdapter(sliderAdapter);

        // First use shows the cached list. Later instances bind a new empty tempMessages and
        // refill it from the static list, first 51 rows.
        if(startFlag){
            offlineDataShow();
        }else{

            tempMessages = new ArrayList<>();
            try {
                adapter = new webAdapter(Objects.requireNonNull(getActivity()), tempMessages);
                recyclerView.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            moreData(0, 51, 1);
        }
        return rootView;
    }
    /**
     * Uses the system display density and truncates. Example: at density 2.0, 10 dp gives 20 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Example: at density 2.0, 25 px gives 12 dp, as the cast drops the .5.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Runs on each start: resets the first-scroll flag, counts the start, dims the grid and shows
     * the scroll hint from the sixth start while its pref is still true, then shows the cached
     * carousel and subscribes to the live one.
     */
    @Override
    public void onStart() {
        super.onStart();
        firstTime = true;
        countInstructionFlag++;
        if (countInstructionFlag > 5) {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            boolean instructionFlag = sharedPreferences.getBoolean("webSeriesScrollDownInstruction", true);
            if (instructionFlag) {
                downLayout.setAlpha(0.3f);
                scrollInstructionLayout.setVisibility(View.VISIBLE);
            }
        }
        // The cache goes on screen at once; the live listener replaces it when data comes.
        topPosterOfflineShow();
        homeBannerAndName();
    }

    /**
     * Restores the carousel from the webSeriesTopPoster JSON that homeBannerAndName stores. A
     * missing or unreadable cache leaves list empty, and an empty list leaves the carousel as it
     * was.
     */
    private void topPosterOfflineShow(){
        list = new ArrayList<>();
        try{
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("webSeriesTopPoster", null);
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();

            if (json!=null){
                try{
                    list = gson.fromJson(json, type);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }

        // Gson's fromJson can return null, so the list is reset to empty before its size is read.
        if(list==null){
            list = new ArrayList<>();
        }
        if (list.size()>0){
            showImageAdapter(list.size(),list);
        }
    }

    /**
     * Shows the list cached under webSeriesStartList, in the order given by an index list from
     * movieFragment, and sets startFlag false. With no cached rows it falls back to getWebSeries.
     * The grid adapter is bound to a new empty tempMessages first, so moreData fills the list that
     * adapter shows.
     */
    private void offlineDataShow(){
        List<webContact> offlineListMessages = new ArrayList<>();
        tempMessages = new ArrayList<>();
        webListMessages = new ArrayList<>();

        try {
            adapter = new webAdapter(Objects.requireNonNull(getActivity()), tempMessages);
            recyclerView.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // Written by getAllPosterLink after each Firebase load.
            String json = sharedPreferences.getString("webSeriesStartList", null);
            Type type = new TypeToken<List<webContact>>() {
            }.getType();
            if (json!=null) {
                try{
                    offlineListMessages = gson.fromJson(json, type);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        if(offlineListMessages==null){
            offlineListMessages = new ArrayList<>();
        }

        if (offlineListMessages.size()>0){
            startFlag=false;
            // The index list sets the order in which cached rows are copied into webListMessages
            // as new webContact objects.
            List<Integer> indices = movieFragment.getRandomNonRepeatingIntegers(offlineListMessages.size(), 0, offlineListMessages.size());
            for (int i = 0; i < indices.size()-1; i++) {
                int k = indices.get(i);
                // An index past the end is clamped to the second-last row. Example: with 10 rows,
                // k 10 becomes row 8.
                if (k >= offlineListMessages.size()) {
                    k = offlineListMessages.size() - 2;
                }
                webContact contact = offlineListMessages.get(k);
                webListMessages.add(new webContact(contact.getPosterVerticalUrl(),
                        contact.getPosterHorizontalUrl(),
                        contact.getDrivePosterHorizontalUrl(),
                        contact.getDrivePosterVerticalUrl(),
                        contact.getKey(),
                        contact.getSeasonName(),
                        contact.getLanguage()));
            }

            // First page of at most 51 rows. Example: with 120 rows added it is moreData(0, 51,
            // 1).
            moreData(0, webListMessages.size() <= 51 ? webListMessages.size() : 51, 1);
        }else{
            getWebSeries();
        }
    }

    /**
     * Stores the root paths and the drive image switch in prefs. flag 1 then continues with
     * getWebSeries and any other value with homeBannerAndName. One missing child throws before
     * apply(), so no key is written and the continuation, which would only ask again, is skipped.
     */
    private void GetWebSeriesPath(final int flag){

        try{
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        Firebase refForPath = new Firebase("https://your-project-id.firebaseio.example/path");
        // keepSynced keeps a local copy of the node, so later reads can be served from it.
        refForPath.keepSynced(true);
        refForPath.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    final String webSeriesPath = dataSnapshot.child("webSeries").getValue().toString();
                    final String moviePath = dataSnapshot.child("movie").getValue().toString();
                    final String all = dataSnapshot.child("all").getValue().toString();
                    final String recent = dataSnapshot.child("recent").getValue().toString();
                    final String mix = dataSnapshot.child("mixData").getValue().toString();
                    final SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    final String driveShowOrNot = dataSnapshot.child("driveImageShowOrNot").getValue().toString();
                    sharedPreferencesEditor.putString("driveImageShowOrNot", driveShowOrNot);
                    sharedPreferencesEditor.putString("webSeriesPath", webSeriesPath);
                    sharedPreferencesEditor.putString("all", all);
                    sharedPreferencesEditor.putString("recent", recent);
                    sharedPreferencesEditor.putString("movie", moviePath);
                    sharedPreferencesEditor.putString("mixData", mix);
                    sharedPreferencesEditor.apply();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return;
                }

                if(flag==1){
                    getWebSeries();
                }else{
                    homeBannerAndName();
                }
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });

    }


    /**
     * Loads the webSeries node under the root path cached as webSeriesPath. With no cached path,
     * it asks GetWebSeriesPath(1), which calls back here once the path is stored. The path is
     * joined to node names with no separator, so the stored value must end with one.
     */
    private void getWebSeries(){
        boolean checkFlag = true;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            // The default "false" marks a path not yet stored.
            path = sharedPreferences.getString("webSeriesPath", "false");
            if(path.equalsIgnoreCase("false")){
                GetWebSeriesPath(1);
                checkFlag=false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if(checkFlag&&!path.equalsIgnoreCase("false")){
            final String innerStartingPath = path;
            // One webSeries listener stays registered, so a refresh does not add a second one that
            // would rebuild the list again.
            if (webSeriesListener != null) {
                ref.removeEventListener(webSeriesListener);
            }
            // A new reference each time, replacing the one getAllPosterLink may have set.
            ref = new Firebase(path + "webSeries");
            ref.keepSynced(true);
            // Collects one season key per series into innerSeason, sized to the number of series.
            // Each inner listener writes at the shared offset, once.
            webSeriesListener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // Reset per change so each rebuild fills innerSeason from slot 0.
                    offset=0;
                    try{
                        final int len = (int) dataSnapshot.getChildrenCount();
                        final String[] innerSeason = new String[len];


                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            // Each series node is read on its own; its first child key is its
                            // season key.
                            Firebase innerRef = new Firebase(innerStartingPath + "webSeries/" + snapshot.getKey());
                            innerRef.keepSynced(true);
                            innerRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    for (DataSnapshot seasonSnapshot : dataSnapshot.getChildren()) {
                                        // offset is clamped at len, and a write at len throws and
                                        // is caught. Example: with len 3, a fourth write targets
                                        // slot 3 and is dropped.
                                        if(offset>len){
                                            offset=len;
                                        }
                                        try{
                                            innerSeason[offset++] = seasonSnapshot.getKey();
                                        }catch (ArrayIndexOutOfBoundsException e){
                                            e.printStackTrace();
                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }
                                        // Only the first key, so each series fills one slot.
                                        break;
                                    }
                                }
                                @Override
                                public void onCancelled(@NonNull FirebaseError firebaseError) {
                                }
                            });

                        }
                        // innerSeason is passed as the same array object, so getAllPosterLink's
                        // callback sees whatever slots the inner listeners have filled by the time
                        // it runs.
                        getAllPosterLink(innerSeason,innerStartingPath);


                    }catch (ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }

    }

    /**
     * Pairs the nth child of webSeries with innerSeason[n] and builds one webContact from that
     * season's poster/0 node. The list is replaced and the adapter reset before the listener
     * fires. The listener reads once; getWebSeries' listener runs this again on each remote change.
     */
    private void getAllPosterLink(final String[] innerSeason,String path){

        // New lists and an adapter on the empty tempMessages, so the grid empties while the
        // rebuild runs; moreData later copies into this tempMessages.
        tempMessages = new ArrayList<>();
        webListMessages = new ArrayList<>();

        try{
            adapter = new webAdapter(Objects.requireNonNull(getActivity()), tempMessages);
            recyclerView.setAdapter(adapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        ref = new Firebase(path+"webSeries");
        ref.keepSynced(true);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                int innerCounter = 0;
                String seasonName = "false";
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    try{

                        // The season name is the key of the first child under the season node,
                        // when it has one.
                        Iterator<DataSnapshot> dataSnapshotIterator = snapshot.child(innerSeason[innerCounter]).getChildren().iterator();
                        if (dataSnapshotIterator.hasNext()) {
                            seasonName = dataSnapshotIterator.next().getKey();
                        }
                        // Any missing poster/0 field makes getValue() null, so toString() throws
                        // and this series is left out.
                        webContact contact = new webContact(snapshot.child(innerSeason[innerCounter]).child("poster").child("0").child("ImageUrlVertical").getValue().toString(),
                                snapshot.child(innerSeason[innerCounter]).child("poster").child("0").child("ImageUrlHorizontal").getValue().toString(),
                                snapshot.child(innerSeason[innerCounter]).child("poster").child("0").child("driveImageUrlHorizontal").getValue().toString(),
                                snapshot.child(innerSeason[innerCounter]).child("poster").child("0").child("driveImageUrlVertical").getValue().toString(),
                                snapshot.child(innerSeason[innerCounter]).getKey(),
                                seasonName,
                                snapshot.child(innerSeason[innerCounter]).child("poster").child("0").child("language").getValue().toString());
                        webListMessages.add(contact);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    // The counter moves on for every child, so a child that throws is left out
                    // without pairing the children after it with the wrong season key.
                    innerCounter++;
                }

                try{
                    final SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    Gson gson = new Gson();
                    // Cached for offlineDataShow on the next first start.
                    String json = gson.toJson(webListMessages);
                    sharedPreferencesEditor.putString("webSeriesStartList", json);
                    sharedPreferencesEditor.apply();

                    // startFlag goes false so a new fragment instance reuses this list.
                    if (webListMessages!=null){
                        startFlag=false;
                        moreData(0, webListMessages.size() <= 51 ? webListMessages.size() : 51, 1);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });

    }

    /**
     * Copies webListMessages[start, end) into tempMessages, which backs the grid. flag 1 marks a
     * first page: it rebuilds the adapter, sets lastVisiableItemCount to its end, hides the loading
     * bar, stops the refresh spinner and cancels both timers. Any other flag is a scroll page and
     * moves lastVisiableItemCount on by 51.
     * Example: the first page is moreData(0, 51, 1), the scroll pages are moreData(51, 102, 0) and
     * then moreData(102, 153, 0).
     */
    private void moreData(int start, int end, int flag) {
        loadmore = false;

        // Example: with 60 rows, moreData(51, 102, 0) copies rows 51 to 59.
        if (end > webListMessages.size()) {
            end = webListMessages.size();
        }
        while (start < end) {
            try{
                webContact contact = webListMessages.get(start);
                tempMessages.add(new webContact(contact.getPosterVerticalUrl(),
                        contact.getPosterHorizontalUrl(),
                        contact.getDrivePosterHorizontalUrl(),
                        contact.getDrivePosterVerticalUrl(),
                        contact.getKey(),
                        contact.getSeasonName(),
                        contact.getLanguage()));
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            start++;
        }

        // A scroll page is announced only while rows remain past the previous end. Example: with
        // 120 rows, the page starting at 102 notifies; the one starting at 153 copies nothing and
        // does not.
        if(lastVisiableItemCount<webListMessages.size()){
            try{
                adapter.notifyDataSetChanged();
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        if(flag==1){
            // Example: a first page of 30 rows sets it to 30, so the next scroll page starts at
            // row 30.
            lastVisiableItemCount = end;
            try {
                // A new adapter on the same tempMessages, replacing the one bound before the rows
                // were copied.
                adapter = new webAdapter(Objects.requireNonNull(getActivity()), tempMessages);
                recyclerView.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


            try{
                loadingBar.setVisibility(View.GONE);
                refreshPage.setRefreshing(false);
                if(loadDataTimer!=null){
                    loadDataTimer.cancel();
                }
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }else{
            lastVisiableItemCount += 51;
        }
    }

   /**
    * Hands out the static list itself. A later getAllPosterLink or offlineDataShow assigns a new
    * list, leaving an earlier reference on the old one; it is null before either has run.
    */
   public static List<webContact> getRecemenderList(){
        return webListMessages;
   }

    /**
     * Same path lookup as getWebSeries, but GetWebSeriesPath(2) calls back here. Then keeps one
     * listener on the topPoster node; each change rebuilds the carousel list, caches it as
     * webSeriesTopPoster and shows it.
     */
    private void homeBannerAndName(){

        boolean checkFlag = true;
        String path = "false";
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            path = sharedPreferences.getString("webSeriesPath", "false");
            if(path.equalsIgnoreCase("false")){
                GetWebSeriesPath(2);
                checkFlag=false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if(checkFlag&&!path.equalsIgnoreCase("false")){
            // onStart calls this on each start, so the earlier listener is removed before a new
            // one is added.
            if (topPosterListener != null) {
                topPosterRef.removeEventListener(topPosterListener);
            }
            topPosterRef = new Firebase(path + "topPoster");
            topPosterRef.keepSynced(true);
            topPosterListener = topPosterRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    list = new ArrayList<>();

                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try{
                            // Keys are read exactly as stored, catergory included; a child missing
                            // any of them is skipped.
                            list.add(new justAddedMessages(snapshot.child("catergory").getValue().toString(),
                                    snapshot.child("activity").getValue().toString(),
                                    snapshot.child("ImageUrlHorizontal").getValue().toString(),
                                    snapshot.child("ImageUrlVertical").getValue().toString(),
                                    snapshot.child("movieName").getValue().toString(),
                                    snapshot.child("rating").getValue().toString(),
                                    snapshot.child("videoUrl").getValue().toString(),
                                    snapshot.child("htmlFile").getValue().toString(),
                                    snapshot.child("Industry").getValue().toString(),
                                    snapshot.child("latest").getValue().toString(),
                                    snapshot.child("latestCatergory").getValue().toString(),
                                    snapshot.child("keyName").getValue().toString(),
                                    snapshot.child("pathName").getValue().toString(),
                                    snapshot.child("driveImageUrlHorizontal").getValue().toString(),
                                    snapshot.child("driveImageUrlVertical").getValue().toString()));
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    try {
                        final SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        // Cached for topPosterOfflineShow on the next start.
                        String json = gson.toJson(list);
                        sharedPreferencesEditor.putString("webSeriesTopPoster", json);
                        sharedPreferencesEditor.apply();

                        showImageAdapter(list.size(),list);

                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }

    }

    /**
     * Binds slideList to a new infinite adapter, reopens the page in imagePosition, and sets the
     * listener that tracks the page and pauses auto-advance during a drag.
     */
    private void showImageAdapter(final int size, List<justAddedMessages> slideList) {
        try{
            pageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(), slideList, 1));
            mSlideViewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        try {
            // imagePosition is static, so the carousel keeps its page across starts and new
            // instances.
            mSlideViewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }

        // Drops the listener that an earlier call added, so a drag pauses the auto-advance once.
        mSlideViewPager.clearOnPageChangeListeners();
        mSlideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The auto-advance then counts on from the page the user picked.
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag stops the loop; settling after it starts the loop again, first tick 5 s
                // later.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }
        });

        // AutoStartScroll stops any loop already running before it starts this one.
        AutoStartScroll();
    }

    /**
     * Starts the loop on a new Handler: every 5 s the page moves one step, wrapping to 0 when
     * imagePosition equals the adapter count. The stop call lowers imagePosition by one first, so
     * with no page selected in between, from page 3 it becomes 2 and the first tick shows page 3
     * again.
     */
    private void AutoStartScroll() {
        // Must run before handler is replaced, or the old loop would keep posting with no
        // reference left to stop it.
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: with a count of 5, positions go 4, 5, then back to 0.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    mSlideViewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                // Re-posts itself, so the loop runs until AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);

    }

    /**
     * Lowers imagePosition by one, not below 0, and removes pending callbacks of the current
     * handler. The null-token calls clear all of its pending callbacks and messages, the loop's
     * runnable included.
     */
    private void AutoStopScroll() {
        imagePosition--;
        if (imagePosition < 0) {
            imagePosition = 0;
        }
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
    /**
     * Stops the carousel, the slow-connection timer and the topPoster listener so none fires while
     * the fragment is not visible. onStart adds the listener again.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            AutoStopScroll();
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
            if (topPosterListener != null) {
                topPosterRef.removeEventListener(topPosterListener);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the webSeries listener that getWebSeries keeps live, so its changes no longer
     * rebuild the list for a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSeriesListener != null) {
            ref.removeEventListener(webSeriesListener);
        }
    }

}

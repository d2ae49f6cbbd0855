/*
 * Shows a two-column grid of recently added titles: first from a JSON copy cached in the
 * "AllValues" preferences, then live from a Firebase "latest" node whose base path is read from a
 * config node and cached under "movie". getData either fetches that path through GetWebSeriesPath,
 * which calls getData back, or listens on the node. Each snapshot replaces listMessage, refreshes
 * the cache and has moreData copy the first 50 items into tempMessagesList, the list the adapter
 * shows. Scrolling near the end appends 50 more, and a tap opens a detail screen. Lists and flags
 * are static, so they outlive one fragment instance.
 */
package quarilia.appTech.dijju.movies.movie.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import quarilia.appTech.dijju.Fragments.MyTouchListener;
import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.detailActivity;
import quarilia.appTech.dijju.movies.fullListAdapter;
import quarilia.appTech.dijju.movies.webseries.webDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class home extends Fragment {
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which extends it, so the
     * scroll listener can still call getItemCount and findLastVisibleItemPosition on it.
     */
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Replaced by moreData whenever it runs with a non-zero firstFlag; on paging calls it is only
     * notified, because it shares the tempMessagesList it was built with.
     */
    private RecyclerView.Adapter adapter;
    private RelativeLayout scrollInstructionLayout;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Fallback of ten seconds that stops the refresh spinner if no adapter rebuild in moreData
     * cancels it first, such as when a snapshot has no usable items.
     */
    private CountDownTimer loadDataTimer;
    private RelativeLayout scrollUpImage;
    private LinearLayout downLayout;
    /**
     * listMessage is the full set from the last snapshot or the cache; tempMessagesList is the
     * growing page of copies handed to the adapter. Being static, both carry over to the next
     * instance of this fragment.
     */
    private static List<justAddedMessages> listMessage, tempMessagesList;
    /**
     * Set just before a scroll-triggered moreData call and cleared again as moreData starts.
     */
    private static boolean loadmore = false;
    /**
     * Index at which the next scroll page starts: moreData sets it to end after a rebuild and adds
     * 50 after each page.
     */
    private int lastVisiableItemCount = 50;
    /**
     * Stays true until moreData first rebuilds the adapter; while true, onCreateView shows the
     * cached list and fetches, otherwise it reuses listMessage in memory.
     */
    private static boolean startFlag = true;
    /**
     * Counts onStart calls across all instances, since it is static; the scroll instruction only
     * shows from the third start onward.
     */
    private static int countInstructionFlag = 0;
    /**
     * The live listener on the latest node, removed before getData adds the next one and when the
     * fragment is destroyed.
     */
    private Firebase mRootLatest;
    /**
     * Non-null once getData has registered a listener, and it is the handle removeEventListener
     * needs.
     */
    private ValueEventListener latestListener;


    public home() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movies_home, container, false);
        refreshLayout = view.findViewById(R.id.refreshList);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // requireNonNull throws at once if the fragment is not attached, rather than failing later
        // inside the decoration.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(Objects.requireNonNull(getActivity()), R.dimen.item_space);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The spinner is on from the start and stays on until moreData rebuilds the adapter or the
        // refresh timer runs out.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // From the third start on, a pull to refresh also dismisses the scroll instruction
                // for good: the view is undimmed, the layout hidden and the preference stored as
                // false, so onStart will not show it again.
                if (countInstructionFlag > 2) {
                    SharedPreferences sharedPreferencesAllValues = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesAllValues.edit();
                    boolean scrollDown = sharedPreferencesAllValues.getBoolean("justAddedScrollDownInstruction", true);
                    if (scrollDown) {
                        downLayout.setAlpha(1f);
                        scrollInstructionLayout.setVisibility(View.GONE);
                        editor.putBoolean("justAddedScrollDownInstruction", false);
                        editor.apply();
                    }

                }
                // Only onFinish matters; ticks are ignored. A successful load cancels this timer
                // in moreData, so the spinner stops early when data arrives.
                loadDataTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                // Uses the view captured from onCreateView, so a refresh reloads into the same
                // layout.
                getData(view);

            }
        });
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        ImageView handImage = view.findViewById(R.id.handImage);
        // Moves the hand image down 200 pixels from its place over one second, linearly,
        // restarting without end as a scroll hint.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 200f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        handImage.startAnimation(animation);
        downLayout = view.findViewById(R.id.downLayout);
        scrollUpImage = view.findViewById(R.id.scrollUpImage);
        // Hidden until the user scrolls past the eighth item; the scroll listener below toggles
        // it.
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollUpImage.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
                recyclerView.smoothScrollToPosition(0);
            }
        });
        scrollInstructionLayout = view.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // getItemCount is the number of shown items, not the full list, so paging is
                // measured against what the adapter holds.
                int totalItem = layoutManager.getItemCount();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                if (!loadmore) {
                    // Loads the next page once the last visible position is within five of the
                    // end. With 50 shown and position 45 visible, 50 <= 50 holds, giving
                    // moreData(50, 100, 0); once listMessage is used up nothing is copied but the
                    // counter still grows by 50.
                    if (totalItem <= lastItem + 5) {
                        loadmore = true;
                        moreData(lastVisiableItemCount, lastVisiableItemCount + 50, 0);

                    }
                }

                // Position 8 or later shows the button that jumps back to the top; anything
                // earlier hides it.
                if (layoutManager.findLastVisibleItemPosition() > 7) {
                    scrollUpImage.setVisibility(View.VISIBLE);
                } else {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        // Swipes are ignored; only a tap on an item position opens a detail screen.
        recyclerView.addOnItemTouchListener(new MyTouchListener(Objects.requireNonNull(getActivity()), recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {
            }

            @Override
            public void onClick(View view, final int position) {
                if (position >= 0) {
                    // A null field such as industry or latest throws a NullPointerException here;
                    // it is printed and the tap does nothing.
                    try {
                        justAddedMessages justAddedMessage = null;
                        try {
                            // Looks the position up in the full listMessage, not the shown copies;
                            // moreData copies in order from index 0, so shown position i matches
                            // listMessage index i. An index past the end leaves the item null and
                            // nothing opens.
                            justAddedMessage = listMessage.get(position);
                        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                            indexOutOfBoundsException.printStackTrace();
                        }
                        if (justAddedMessage != null) {
                            if (justAddedMessage.getKey() != null) {
                                // Industry "webSeries", in any case, opens the web series screen;
                                // any other value opens the movie screen.
                                boolean webSeries = justAddedMessage.getIndustry().equalsIgnoreCase("webSeries");
                                if (webSeries) {
                                    Intent detailActivityIntent = new Intent(getActivity(), webDetailActivity.class);
                                    detailActivityIntent.putExtra("url", justAddedMessage.getImageUrlHorizontal());
                                    detailActivityIntent.putExtra("DriveUrl", justAddedMessage.getDriveImageUrlHorizontal());
                                    detailActivityIntent.putExtra("key", justAddedMessage.getKey());
                                    // A latest value of "FALSE", in any case, sends episode "1";
                                    // any other value is passed on as the episode number, with the
                                    // path sent as the season.
                                    if (justAddedMessage.getLatest().equalsIgnoreCase("FALSE")) {
                                        detailActivityIntent.putExtra("episodeNo", "1");
                                    } else {
                                        detailActivityIntent.putExtra("episodeNo", justAddedMessage.getLatest());
                                    }
                                    detailActivityIntent.putExtra("season", justAddedMessage.getPath());
                                    detailActivityIntent.putExtra("flag", "1");
                                    detailActivityIntent.putExtra("recentBackFlag", 2);
                                    // If that activity is already in the task, the activities
                                    // above it are closed and it is brought forward.
                                    detailActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(detailActivityIntent);
                                } else {
                                    Intent detailIntent = new Intent(getActivity(), detailActivity.class);
                                    detailIntent.putExtra("url", justAddedMessage.getVideoUrl());
                                    detailIntent.putExtra("movieName", justAddedMessage.getMovieName());
                                    detailIntent.putExtra("imageHorizontalPoster", justAddedMessage.getImageUrlHorizontal());
                                    detailIntent.putExtra("imageVericalPoster", justAddedMessage.getImageUrlVertical());
                                    detailIntent.putExtra("driveImageHorizontalPoster", justAddedMessage.getDriveImageUrlHorizontal());
                                    detailIntent.putExtra("driveImageVerticalPoster", justAddedMessage.getDriveImageUrlVertical());
                                    // For short movies the category extra carries the industry
                                    // text instead of the item's own category.
                                    if (justAddedMessage.getIndustry().equalsIgnoreCase("short movie")) {
                                        detailIntent.putExtra("Catergory", justAddedMessage.getIndustry());
                                    } else {
                                        detailIntent.putExtra("Catergory", justAddedMessage.getCatergory());
                                    }
                                    detailIntent.putExtra("activity", justAddedMessage.getActivity());
                                    detailIntent.putExtra("shareUrl", justAddedMessage.getHtmlFile());
                                    detailIntent.putExtra("rating", justAddedMessage.getRating());
                                    detailIntent.putExtra("industry", justAddedMessage.getIndustry());
                                    detailIntent.putExtra("backFlag", 4);
                                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(detailIntent);
                                }
                            }
                        }

                    } catch (NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                        arrayIndexOutOfBoundsException.printStackTrace();
                    }
                }
            }
        }));
        // This branch starts no fetch itself. It attaches an empty adapter and rebuilds from the
        // listMessage kept in memory, up to 50 items, with moreData clamping end to the list size.
        if (startFlag) {
            offlineDataShow(view);
        } else {
            tempMessagesList = new ArrayList<>();
            try {
                adapter = new fullListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList);
                recyclerView.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            moreData(0, 50, 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // From the third start, while the preference still says the instruction is pending, the
        // grid area is dimmed to 0.3 and the instruction shown; a pull to refresh undoes both.
        countInstructionFlag++;
        if (countInstructionFlag > 2) {
            SharedPreferences sharedPreferencesAllValues = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            boolean scrollDown = sharedPreferencesAllValues.getBoolean("justAddedScrollDownInstruction", true);
            if (scrollDown) {
                downLayout.setAlpha(0.3f);
                scrollInstructionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops snapshot callbacks, which call getActivity and moreData,
        // from running after the fragment is gone.
        if (latestListener != null) {
            mRootLatest.removeEventListener(latestListener);
        }
    }

    /**
     * Both lists start empty, so a missing or unreadable cache shows nothing here and only the
     * fetch at the end fills the grid.
     */
    private void offlineDataShow(View view) {
        tempMessagesList = new ArrayList<>();
        listMessage = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("justAdded", null);
            // A TypeToken supplies the generic List type, which a plain class literal cannot carry
            // through to Gson.
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    // Parse failures are printed and leave listMessage as the empty list set
                    // above.
                    listMessage = gson.fromJson(json, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (IncompatibleClassChangeError e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Guards a null result from fromJson, so the size checks below always have a list.
        if (listMessage == null) {
            listMessage = new ArrayList<>();
        }
        // Only a non-empty cache adds the banner and shows up to 50 items: 30 cached items give
        // moreData(0, 30, 1), 120 give moreData(0, 50, 1).
        if (listMessage.size() > 0) {
            AdView adView;
            try {
                adView = new AdView(Objects.requireNonNull(getActivity()), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = view.findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            moreData(0, listMessage.size() > 50 ? 50 : listMessage.size(), 1);
        }
        // Fetches whether or not the cache had items; the live result then replaces what was
        // shown.
        getData(view);

    }

    /**
     * Reads the node paths, stores them in the "AllValues" preferences, then runs getData again.
     * A node that lacks any of them stores nothing and stops there, as getData would only ask
     * again. The listener stays registered, so every later change repeats this.
     */
    private void GetWebSeriesPath(final View view) {
        try {
            // The legacy Firebase client needs an Android context before any reference is built; a
            // detached fragment only prints the error.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Firebase mRoot = new Firebase("https://app-database.example/path");
        // Keeps this node cached locally, so it can still be read when there is no connection.
        mRoot.keepSynced(true);
        mRoot.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A missing child gives a null value, and the toString call throws; the catch
                    // below then stores nothing and skips getData.
                    String webseriesPath = dataSnapshot.child("webSeries").getValue().toString();
                    String movieNode = dataSnapshot.child("movie").getValue().toString();
                    String allNode = dataSnapshot.child("all").getValue().toString();
                    String recentNode = dataSnapshot.child("recent").getValue().toString();
                    String mixData = dataSnapshot.child("mixData").getValue().toString();

                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String toShowDriveImage = dataSnapshot.child("driveImageShowOrNot").getValue().toString();
                    editor.putString("driveImageShowOrNot", toShowDriveImage);
                    editor.putString("webSeriesPath", webseriesPath);
                    editor.putString("all", allNode);
                    editor.putString("recent", recentNode);
                    editor.putString("movie", movieNode);
                    editor.putString("mixData", mixData);

                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the getData call below already reads the new "movie" path.
                    editor.apply();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return;
                }
                getData(view);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Reads the stored "movie" base path, where the default "false" means it has not been fetched
     * yet; then GetWebSeriesPath is run and calls back here once it is stored. With a path, it
     * replaces any earlier listener with one on that path plus "latest".
     */
    private void getData(View view) {
        boolean getDataFlag = true;
        String pathString = "false";
        try {
            pathString = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if (pathString.equalsIgnoreCase("false")) {
                getDataFlag = false;
                GetWebSeriesPath(view);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (getDataFlag) {
            if (!pathString.equalsIgnoreCase("false")) {
                // Removing the earlier listener first keeps a repeated refresh from leaving
                // several listeners that each rebuild the grid.
                if (latestListener != null) {
                    mRootLatest.removeEventListener(latestListener);
                }
                // The text "latest" is joined on directly, so the stored path must already end
                // where a child name can follow.
                mRootLatest = new Firebase(pathString + "latest");
                mRootLatest.keepSynced(true);
                // addValueEventListener returns the listener it registers, which is kept so it can
                // be removed later.
                latestListener = mRootLatest.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each snapshot builds a new list in the order the snapshot gives its
                        // children. A child missing any of the fifteen fields throws a
                        // NullPointerException on toString and is skipped, while the rest are
                        // kept.
                        List<justAddedMessages> message = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            try {
                                String catergory = snapshot.child("catergory").getValue().toString();
                                String activity = snapshot.child("activity").getValue().toString();
                                String ImageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                                String ImageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                                String movieName = snapshot.child("movieName").getValue().toString();
                                String rating = snapshot.child("rating").getValue().toString();
                                String videoUrl = snapshot.child("videoUrl").getValue().toString();
                                String shareUrl = snapshot.child("htmlFile").getValue().toString();
                                String industry = snapshot.child("Industry").getValue().toString();
                                String latest = snapshot.child("latest").getValue().toString();
                                String latestCatergory = snapshot.child("latestCatergory").getValue().toString();
                                String key = snapshot.child("keyName").getValue().toString();
                                String path = snapshot.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                                justAddedMessages SnapshotMessage = new justAddedMessages(catergory, activity, ImageUrlHorizontal, ImageUrlVertical, movieName, rating, videoUrl, shareUrl, industry, latest, latestCatergory, key, path, driveImageUrlHorizontal, driveImageUrlVertical);
                                message.add(SnapshotMessage);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                        }
                        try {
                            if (listMessage == null) {
                                listMessage = new ArrayList<>();
                            }
                            // An empty result keeps the current list, the shown list and the cache,
                            // and leaves stopping the spinner to the timer.
                            if (message.size() > 0) {
                                // A new shown list makes the rebuild start from scratch instead of
                                // appending to the old page.
                                tempMessagesList = new ArrayList<>();

                                try {
                                    listMessage = message;
                                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    Gson gson = new Gson();
                                    // The snapshot is cached as JSON under "justAdded", which
                                    // offlineDataShow reads on the next cold start.
                                    String json = gson.toJson(message);
                                    editor.putString("justAdded", json);
                                    editor.apply();
                                    // The first page is capped at 50: 80 items give moreData(0,
                                    // 50, 1), 12 give moreData(0, 12, 1).
                                    int itemCount = listMessage.size() > 50 ? 50 : listMessage.size();
                                    moreData(0, itemCount, 1);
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

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }


    }

    // Copies items [start, end) into the shown list; a non-zero firstFlag rebuilds the adapter.
    private void moreData(int start, int end, int firstFlag) {
        loadmore = false;
        // End is clamped to the full list. With 120 items, moreData(100, 150, 0) copies indexes
        // 100 to 119; with a start at or past the size it copies nothing.
        int limit = end;
        if (limit > listMessage.size()) {
            limit = listMessage.size();
        }
        for (int i = start; i < limit; i++) {
            justAddedMessages listedMessage = listMessage.get(i);
            // Each shown item is a new object built from the listed one's fields, so
            // tempMessagesList holds its own instances.
            justAddedMessages shownMessage = new justAddedMessages(listedMessage.getCatergory(), listedMessage.getActivity(), listedMessage.getImageUrlHorizontal(), listedMessage.getImageUrlVertical(), listedMessage.getMovieName(), listedMessage.getRating(), listedMessage.getVideoUrl(), listedMessage.getHtmlFile(), listedMessage.getIndustry(), listedMessage.getLatest(), listedMessage.getLatestCatergory(), listedMessage.getKey(), listedMessage.getPath(), listedMessage.getDriveImageUrlHorizontal(), listedMessage.getDriveImageUrlVertical());
            tempMessagesList.add(shownMessage);

        }
        // Notifies only while the counter is below the full size. With 120 items and a counter of
        // 100 it notifies; after the counter reaches 150, later pages do not.
        if (lastVisiableItemCount < listMessage.size()) {
            if (adapter != null) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }
        // Zero means a scroll page and advances the counter by 50. Otherwise the counter becomes
        // end, so a first load of 30 items leaves it at 30 and the next scroll asks for
        // moreData(30, 80, 0).
        if (firstFlag == 0) {
            lastVisiableItemCount += 50;
        } else {
            lastVisiableItemCount = end;
            try {
                // The rebuild attaches the new page, stops the spinner, cancels the fallback timer
                // and clears startFlag, so later views skip the cache.
                adapter = new fullListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList);
                recyclerView.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
                if (loadDataTimer != null) {
                    loadDataTimer.cancel();
                }
                startFlag = false;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Gives every grid item the same offset on all four sides. Two neighbouring items are
     * therefore separated by twice the offset, while the outer edges get it once.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int mItemOffset;

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // getDimensionPixelSize turns the dimension resource into a whole number of pixels for
            // the other constructor.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Overwrites whatever the superclass set, so the same offset is applied to each side
            // of every item.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

}

package fm.castbox.radio.music.data.firebase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.comparators.ChannelTimestampComparator;
import fm.castbox.radio.music.util.event.ChannelUpdateEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.schedulers.Schedulers;

/**
 * Singleton that keeps the signed-in user's history and favorite channel caches, filled by
 * Realtime Database child listeners.
 */
@Singleton
public class FirebaseService {

    public static final String USERS = "/users/";

    public static final String USER_RADIO_HISTORY = "/history/";
    public static final String USER_RADIO_FAVORITE = "/favorite/";

    /**
     * Static so HistoryChildListener can write to it. Every constructor call replaces both maps
     * with empty ones, which drops entries cached by an earlier instance.
     */
    static Map<String, RadioChannel> radioChannelHistoryMap;
    private static Map<String, RadioChannel> radioChannelFavoriteMap;

    DataManager mDataManager;
    EventBusManager mRxEventBus;

    private DatabaseReference hisListDatabaseReference;
    private DatabaseReference favListDatabaseReference;

    private Query hisListDatabaseQuery;
    private Query favListDatabaseQuery;

    /**
     * Static and created once per process. Later instances reuse it, so persistence is only
     * configured the first time.
     */
    private static FirebaseApp firebaseApp;
    private ChildEventListener hisListChildEventListener = new HistoryChildListener(this);

    private ChildEventListener favListChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String prevChildKey) {
            // Only the key and timestamp are taken from the stored record. The full channel is
            // loaded through DataManager and given the record's timestamp, so favorites sort by
            // the stored time, not by the channel's own.
            if (dataSnapshot != null) {
                RadioChannel record = dataSnapshot.getValue(RadioChannel.class);
                String radioChannelUUId = record.getKey();
                Long createTime = record.getTimestamp();
                d.a.a_2.a("favorite onChildAdded %s timestamp %s", radioChannelUUId, createTime);

                if (!TextUtils.isEmpty(radioChannelUUId)) {
                    mDataManager.getRadioChannel(radioChannelUUId)
                            .a(rx.a.b.a_2.a())
                            .b(Schedulers.io())
                            .subscribe(radioChannel -> {
                                if (radioChannel != null) {
                                    d.a.a_2.a("favorite radioChannel %s title %s", radioChannel.getKey(), radioChannel.getTitle());
                                    radioChannel.setTimestamp(createTime);
                                    radioChannelFavoriteMap.put(radioChannel.getKey(), radioChannel);
                                    mRxEventBus.postOnMainThread(new ChannelUpdateEvent(radioChannel, false, true));
                                }
                            }, throwable -> {
                                d.a.a_2.a("favorite throwable %s", throwable == null ? "error" : throwable.getMessage());
                                mRxEventBus.postOnMainThread(new ChannelUpdateEvent(null, false, false));
                            });
                }
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String prevChildKey) {
            d.a.a_2.c("favorite onChildChanged radioChannel:" + prevChildKey);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            String id = dataSnapshot.b();
            d.a.a_2.c("favorite onChildRemoved radioChannel getKey %s", id);
            if (radioChannelFavoriteMap != null) {
                if (radioChannelFavoriteMap.containsKey(id)) {
                    radioChannelFavoriteMap.remove(id);
                    d.a.a_2.c("favorite onChildRemoved radioChannel remove getKey %s", id);
                    mRxEventBus.post(new ChannelUpdateEvent(radioChannelFavoriteMap.get(id), true, true));
                }
            } else {
                mRxEventBus.post(new ChannelUpdateEvent(radioChannelFavoriteMap.get(id), true, false));
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String prevChildKey) {
            d.a.a_2.c("favorite onChildMoved radioChannel");
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            d.a.a_2.c("favorite onCancelled radioChannel");
        }
    };

    @Inject
    public FirebaseService(Context context, DataManager dataManager, EventBusManager eventBusManager) {
        d.a.a_2.a("FirebaseService....");
        mDataManager = dataManager;
        mRxEventBus = eventBusManager;
        radioChannelHistoryMap = new HashMap<>();
        radioChannelFavoriteMap = new HashMap<>();
        // Without this guard a second instance would initialize the same named app again and
        // enable persistence on a database already in use, and the Firebase SDK throws in both
        // cases.
        if (firebaseApp == null) {
            // This app is named after the package name, so it is separate from the default app.
            // All auth and database calls below go through it.
            firebaseApp = FirebaseApp.initializeApp(
                    context,
                    FirebaseOptions.fromResource(context),
                    context.getPackageName()
            );
            FirebaseDatabase.getInstance(firebaseApp).setPersistenceEnabled(true);
        }
    }

    public FirebaseAuth getFirebaseAuth() {
        return FirebaseAuth.getInstance(firebaseApp);
    }

    public FirebaseUser getCurrentUser() {
        return getFirebaseAuth().a();
    }

    public DatabaseReference getDatabaseReference() {
        return FirebaseDatabase.getInstance(firebaseApp).a();
    }

    /**
     * Sign-in starts only when no user is signed in yet. Its outcome is only logged here.
     */
    public void signInAnonymously(Activity activity) {
        // check currentUser
        d.a.a_2.a("signInAnonymously start...");
        if (getCurrentUser() == null && getFirebaseAuth() != null) {
            getFirebaseAuth().b()
                    .addOnCompleteListener(activity, task -> {
                        d.a.a_2.a("signInAnonymously:onComplete:" + task.a());

                        if (!task.a()) {
                            d.a.a_2.a("signInAnonymously:" + task.c().toString());
                        }
                    });
            d.a.a_2.a("signInAnonymously end...");

        }
    }

    //start Firebase history channel subscribe
    public void hisListSubscription(FirebaseUser currentUser) {
        // The previous reference is dropped before a new one is built, so calling this again
        // builds the path for the given user.
        if (hisListDatabaseReference != null) {
            hisListDatabaseReference.b(hisListChildEventListener);
            hisListDatabaseReference = null;
        }

        // The path is USERS, then a value from currentUser, then USER_RADIO_HISTORY. currentUser
        // must be non-null or this throws.
        hisListDatabaseReference = getDatabaseReference().a(USERS).a(currentUser.d()).a(USER_RADIO_HISTORY);
        hisListDatabaseReference.a(true);

        hisListDatabaseQuery = hisListDatabaseReference.a(100);

        if (hisListDatabaseQuery != null) {
            hisListDatabaseQuery.a(hisListChildEventListener);
        }
    }

    /**
     * Returns a fresh list on every call, so callers can reorder or trim it without touching the
     * cache. It is empty until the first child is loaded.
     */
    public synchronized List<RadioChannel> getHisRadioChannelList() {

        List<RadioChannel> list = new ArrayList<>(radioChannelHistoryMap.values());
        d.a.a_2.a("getHisRadioChannelList size %s", list.size());
        Collections.sort(list, new ChannelTimestampComparator());
        d.a.a_2.a("getHisRadioChannelList ---size %s", list.size());
        return list;
    }

    // start Firebase fav channel subscribe
    public void favListSubscription(FirebaseUser currentUser) {

        if (favListDatabaseReference != null) {
            favListDatabaseReference.b(favListChildEventListener);
            favListDatabaseReference = null;
        }

        favListDatabaseReference = getDatabaseReference().a(USERS).a(currentUser.d()).a(USER_RADIO_FAVORITE);
        favListDatabaseReference.a(true);

        favListDatabaseQuery = favListDatabaseReference.b("timestamp");

        if (favListDatabaseQuery != null) {
            favListDatabaseQuery.a(favListChildEventListener);
        }
    }

    /**
     * Returns the live map, not a copy. Changes made by callers reach the same cache the listener
     * updates.
     */
    public Map<String, RadioChannel> getRadioChannelFavoriteMap() {
        return radioChannelFavoriteMap;
    }

    /**
     * Returns a fresh copy of the favorites, ordered by ChannelTimestampComparator.
     */
    public List<RadioChannel> getFavRadioChannelList() {
        List<RadioChannel> list = new ArrayList<>(radioChannelFavoriteMap.values());
        d.a.a_2.a("getFavRadioChannelList size %s", list.size());
        Collections.sort(list, new ChannelTimestampComparator());
        d.a.a_2.a("getFavRadioChannelList ---size %s", list.size());
        return list;
    }

    public void updateHistoryRadio(RadioChannel radioChannel, boolean del) {
        updateRadioInfo(USER_RADIO_HISTORY, radioChannel, del);
    }

    public void updateFavoriteRadio(RadioChannel radioChannel, boolean del) {
        updateRadioInfo(USER_RADIO_FAVORITE, radioChannel, del);
    }

    /**
     * Does nothing when the channel, the current user, the channel key or the user id is missing.
     * With del set, only the channel's node path is used. Otherwise the channel's toMap() values
     * are passed keyed by their full path.
     */
    public void updateRadioInfo(String dataBaseString, RadioChannel radioChannel, boolean del) {
        if (radioChannel == null || getCurrentUser() == null) {
            return;
        }

        String userId = getCurrentUser().d();
        String channelUUId = radioChannel.getKey();

        if (TextUtils.isEmpty(channelUUId) || TextUtils.isEmpty(userId)) {
            return;
        }

        d.a.a_2.c("updateRadioInfo dataName %s radioKey %s del %s ", dataBaseString, channelUUId, del);

        if (del) {
            getDatabaseReference()
                    .a(USERS)
                    .a(userId)
                    .a(dataBaseString)
                    .a(channelUUId)
                    .a();
        } else {
            Map<String, Object> postValues = radioChannel.toMap();
            Map<String, Object> childUpdates = new HashMap<>();
            // The path is joined as one string because the constants carry their own slashes. For
            // example, USERS + "u1" + USER_RADIO_FAVORITE + "c9" gives "/users/u1/favorite/c9".
            String childKey = USERS + userId + dataBaseString + channelUUId;
            childUpdates.put(childKey, postValues);
            d.a.a_2.a("updateRadioInfo childKey %s", childKey);
            getDatabaseReference().a(childUpdates);
        }
    }

    public void removeHistory() {
        removeDataChild(USER_RADIO_HISTORY);
    }

    /**
     * Works on the whole list node of the current user, not on a single channel. Does nothing when
     * nobody is signed in.
     */
    public void removeDataChild(String dataBaseString) {

        if (getCurrentUser() != null) {
            String userId = getCurrentUser().d();
            getDatabaseReference()
                    .a(USERS)
                    .a(userId)
                    .a(dataBaseString)
                    .a();
        }
    }
}

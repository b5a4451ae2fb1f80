/*
 * Connects to a Firebase app built from the package's resources, signs the user in anonymously,
 * and mirrors that user's history and favorite channels, stored under "/users/<uid>/history/" and
 * "/users/<uid>/favorite/". Each subscribe method attaches a child listener to a query on one of
 * these paths. For each added child with a key, the listener looks the key up through DataManager,
 * stamps the result with the stored timestamp, caches it in a static map and posts an event on the
 * bus. Writes go straight to the database through updateRadioInfo and removeDataChild, and the
 * listeners report those writes back. The list getters copy the map values and sort them with
 * ChannelTimestampComparator.
 */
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
import timber.log.Timber;

@Singleton
public class FirebaseService {

    /**
     * Segments carry their own slashes, so plain concatenation in updateRadioInfo yields a full
     * path such as "/users/u1/history/k9".
     */
    public static final String USERS = "/users/";

    public static final String USER_RADIO_HISTORY = "/history/";
    public static final String USER_RADIO_FAVORITE = "/favorite/";

    /**
     * Package-private so HistoryChildListener can write it directly. Keyed by channel key and
     * replaced with an empty map on every constructor call, since it is static.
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
     * Static, so the app is initialized once per process and later instances reuse it.
     */
    private static FirebaseApp firebaseApp;
    /**
     * Kept in its own class; it reaches back into this instance's DataManager and event bus when
     * events arrive.
     */
    private ChildEventListener hisListChildEventListener = new HistoryChildListener(this);

    private ChildEventListener favListChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String prevChildKey) {
            if (dataSnapshot != null) {
                // Only the key and timestamp are taken from the stored record; the full channel
                // comes from DataManager.
                RadioChannel record = dataSnapshot.getValue(RadioChannel.class);
                String radioChannelUUId = record.getKey();
                Long createTime = record.getTimestamp();
                Timber.d("favorite onChildAdded %s timestamp %s", radioChannelUUId, createTime);

                if (!TextUtils.isEmpty(radioChannelUUId)) {
                    // The lookup runs on the io scheduler and delivers on the main thread, so the
                    // map is written and the event posted there.
                    mDataManager.getRadioChannel(radioChannelUUId)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(radioChannel -> {
                                if (radioChannel != null) {
                                    Timber.d("favorite radioChannel %s title %s", radioChannel.getKey(), radioChannel.getTitle());
                                    // Overrides whatever timestamp DataManager returned with the
                                    // one stored in Firebase, so sorting in getFavRadioChannelList
                                    // uses the stored time.
                                    radioChannel.setTimestamp(createTime);
                                    radioChannelFavoriteMap.put(radioChannel.getKey(), radioChannel);
                                    mRxEventBus.postOnMainThread(new ChannelUpdateEvent(radioChannel, false, true));
                                }
                            }, throwable -> {
                                Timber.d("favorite throwable %s", throwable == null ? "error" : throwable.getMessage());
                                // A failed lookup still posts an event, with a null channel and
                                // both flags false, so subscribers learn that an add did not
                                // resolve.
                                mRxEventBus.postOnMainThread(new ChannelUpdateEvent(null, false, false));
                            });
                }
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String prevChildKey) {
            // Changes and moves are only logged, so a cached favorite keeps the timestamp it was
            // added with.
            Timber.w("favorite onChildChanged radioChannel:" + prevChildKey);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            // The snapshot key is the channel key, which is the node name updateRadioInfo writes
            // under and the key used in the map.
            String id = dataSnapshot.getKey();
            Timber.w("favorite onChildRemoved radioChannel getKey %s", id);
            if (radioChannelFavoriteMap != null) {
                if (radioChannelFavoriteMap.containsKey(id)) {
                    RadioChannel removed = radioChannelFavoriteMap.remove(id);
                    Timber.w("favorite onChildRemoved radioChannel remove getKey %s", id);
                    mRxEventBus.post(new ChannelUpdateEvent(removed, true, true));
                }
            } else {
                mRxEventBus.post(new ChannelUpdateEvent(null, true, false));
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String prevChildKey) {
            Timber.w("favorite onChildMoved radioChannel");
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Timber.w("favorite onCancelled radioChannel");
        }
    };

    @Inject
    public FirebaseService(Context context, DataManager dataManager, EventBusManager eventBusManager) {
        Timber.d("FirebaseService....");
        mDataManager = dataManager;
        mRxEventBus = eventBusManager;
        radioChannelHistoryMap = new HashMap<>();
        radioChannelFavoriteMap = new HashMap<>();
        // initializeApp under the package name would fail if repeated with the same name, and
        // setPersistenceEnabled must run before the database instance is used, so both happen only
        // on first construction.
        if (firebaseApp == null) {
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
        return getFirebaseAuth().getCurrentUser();
    }

    public DatabaseReference getDatabaseReference() {
        return FirebaseDatabase.getInstance(firebaseApp).getReference();
    }

    /**
     * Starts sign-in only when nobody is signed in. The call returns at once, so the "end" log
     * runs before completion. The result is only logged, and the listener is bound to the
     * activity's lifecycle.
     */
    public void signInAnonymously(Activity activity) {
        // check currentUser
        Timber.d("signInAnonymously start...");
        if (getCurrentUser() == null && getFirebaseAuth() != null) {
            getFirebaseAuth().signInAnonymously()
                    .addOnCompleteListener(activity, task -> {
                        Timber.d("signInAnonymously:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Timber.d("signInAnonymously:" + task.getException().toString());
                        }
                    });
            Timber.d("signInAnonymously end...");

        }
    }

    //start Firebase history channel subscribe
    public void hisListSubscription(FirebaseUser currentUser) {
        // The cached history map is not cleared when resubscribing; entries already there stay
        // until a removal event arrives for their key.
        if (hisListDatabaseReference != null) {
            hisListDatabaseReference.removeEventListener(hisListChildEventListener);
            hisListDatabaseReference = null;
        }

        hisListDatabaseReference = getDatabaseReference().child(USERS).child(currentUser.getUid()).child(USER_RADIO_HISTORY);
        // keepSynced keeps this path's local copy up to date even when nothing is listening; with
        // persistence on, the list is then also available offline.
        hisListDatabaseReference.keepSynced(true);

        // Only the 100 children with the highest timestamp are delivered. When a new entry pushes
        // one out of that window, the query reports it as removed, and HistoryChildListener drops
        // it from the map.
        hisListDatabaseQuery = hisListDatabaseReference.orderByChild("timestamp").limitToLast(100);

        if (hisListDatabaseQuery != null) {
            hisListDatabaseQuery.addChildEventListener(hisListChildEventListener);
        }
    }

    /**
     * Copies the values, so the returned list is unaffected by later map updates; it is sorted
     * again on every call.
     */
    public synchronized List<RadioChannel> getHisRadioChannelList() {

        List<RadioChannel> list = new ArrayList<>(radioChannelHistoryMap.values());
        Timber.d("getHisRadioChannelList size %s", list.size());
        Collections.sort(list, new ChannelTimestampComparator());
        Timber.d("getHisRadioChannelList ---size %s", list.size());
        return list;
    }

    // start Firebase fav channel subscribe
    public void favListSubscription(FirebaseUser currentUser) {

        if (favListDatabaseReference != null) {
            favListDatabaseReference.removeEventListener(favListChildEventListener);
            favListDatabaseReference = null;
        }

        favListDatabaseReference = getDatabaseReference().child(USERS).child(currentUser.getUid()).child(USER_RADIO_FAVORITE);
        favListDatabaseReference.keepSynced(true);

        // No limit here, so every favorite under the path is delivered.
        favListDatabaseQuery = favListDatabaseReference.orderByChild("timestamp");

        if (favListDatabaseQuery != null) {
            favListDatabaseQuery.addChildEventListener(favListChildEventListener);
        }
    }

    /**
     * Returns the live static map, so whoever holds it sees the listeners' later additions and
     * removals.
     */
    public Map<String, RadioChannel> getRadioChannelFavoriteMap() {
        return radioChannelFavoriteMap;
    }

    public List<RadioChannel> getFavRadioChannelList() {
        List<RadioChannel> list = new ArrayList<>(radioChannelFavoriteMap.values());
        Timber.d("getFavRadioChannelList size %s", list.size());
        Collections.sort(list, new ChannelTimestampComparator());
        Timber.d("getFavRadioChannelList ---size %s", list.size());
        return list;
    }

    public void updateHistoryRadio(RadioChannel radioChannel, boolean del) {
        updateRadioInfo(USER_RADIO_HISTORY, radioChannel, del);
    }

    public void updateFavoriteRadio(RadioChannel radioChannel, boolean del) {
        updateRadioInfo(USER_RADIO_FAVORITE, radioChannel, del);
    }

    public void updateRadioInfo(String dataBaseString, RadioChannel radioChannel, boolean del) {
        // Returns without writing when there is no channel or no signed-in user, or when the key
        // or uid is empty.
        if (radioChannel == null || getCurrentUser() == null) {
            return;
        }

        String userId = getCurrentUser().getUid();
        String channelUUId = radioChannel.getKey();

        if (TextUtils.isEmpty(channelUUId) || TextUtils.isEmpty(userId)) {
            return;
        }

        Timber.w("updateRadioInfo dataName %s radioKey %s del %s ", dataBaseString, channelUUId, del);

        if (del) {
            // Deletes just this channel's node; the listener on that path then reports the removal
            // and updates the map.
            getDatabaseReference()
                    .child(USERS)
                    .child(userId)
                    .child(dataBaseString)
                    .child(channelUUId)
                    .removeValue();
        } else {
            // A multi-path update whose key is a full path sets that whole node to the channel's
            // map. For a channel already in the list, this reports a change rather than an add.
            Map<String, Object> postValues = radioChannel.toMap();
            Map<String, Object> childUpdates = new HashMap<>();
            String childKey = USERS + userId + dataBaseString + channelUUId;
            childUpdates.put(childKey, postValues);
            Timber.d("updateRadioInfo childKey %s", childKey);
            getDatabaseReference().updateChildren(childUpdates);
        }
    }

    public void removeHistory() {
        // Deletes the whole history node of the current user; the listener then receives a removal
        // for each child it had delivered.
        removeDataChild(USER_RADIO_HISTORY);
    }

    public void removeDataChild(String dataBaseString) {

        // Does nothing when no user is signed in.
        if (getCurrentUser() != null) {
            String userId = getCurrentUser().getUid();
            getDatabaseReference()
                    .child(USERS)
                    .child(userId)
                    .child(dataBaseString)
                    .removeValue();
        }
    }
}

/*
 * Keeps FirebaseService's static history map in step with the history query's child events. Added
 * children are looked up through the service's DataManager, stamped with their stored timestamp,
 * cached, and announced with a RadioChannelEvent. Changes update the cached timestamp, and
 * removals drop the entry and post the removed channel. The service's fields are read each time an
 * event arrives, not copied when the listener is built.
 */
package fm.castbox.radio.music.data.firebase;

import android.text.TextUtils;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.util.event.RadioChannelEvent;

import rx.schedulers.Schedulers;
import timber.log.Timber;

class HistoryChildListener implements ChildEventListener {

    final FirebaseService firebaseService;

    HistoryChildListener(FirebaseService firebaseService) {
        this.firebaseService = firebaseService;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String prevChildKey) {
        if (dataSnapshot != null) {
            // Only the record's key and timestamp are used; the full channel comes from the
            // io-scheduled lookup, which delivers on the main thread.
            RadioChannel record = dataSnapshot.getValue(RadioChannel.class);
            String radioChannelUUId = record.getKey();
            Long createTime = record.getTimestamp();
            Timber.d("history onChildAdded %s timestamp %s", radioChannelUUId, createTime);

            if (!TextUtils.isEmpty(radioChannelUUId)) {
                firebaseService.mDataManager.getRadioChannel(radioChannelUUId)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(radioChannel -> {
                            if (radioChannel != null) {
                                Timber.d("history radioChannel %s title %s", radioChannel.getKey(), radioChannel.getTitle());
                                // The stored time replaces any timestamp DataManager returned,
                                // because getHisRadioChannelList sorts on it.
                                radioChannel.setTimestamp(createTime);
                                FirebaseService.radioChannelHistoryMap.put(radioChannel.getKey(), radioChannel);
                                // The same event type is posted for removals, carrying the removed
                                // channel.
                                firebaseService.mRxEventBus.postOnMainThread(new RadioChannelEvent(radioChannel));
                            }
                        }, throwable -> {
                            // Unlike the favorite listener, a failed lookup here is only logged
                            // and no event is posted.
                            Timber.d("history throwable %s", throwable == null ? "error" : throwable.getMessage());
                        });
            }
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String prevChildKey) {
        Timber.w("history onChildChanged radioChannel:" + prevChildKey);
        // A station played again takes its new time, so the history stays newest first.
        RadioChannel cached = FirebaseService.radioChannelHistoryMap.get(dataSnapshot.getKey());
        // Only channels already in the map are updated. A change that arrives while the add's
        // lookup is still running is lost, and the channel later gets the timestamp read at add
        // time.
        if (cached != null) {
            cached.setTimestamp(dataSnapshot.getValue(RadioChannel.class).getTimestamp());
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        Timber.w("history onChildRemoved radioChannel key %s", dataSnapshot == null ? "" : dataSnapshot.getKey());

        // Reached both for deleted entries and for entries pushed out of the query's last-100
        // window.
        String id = dataSnapshot.getKey();
        if (FirebaseService.radioChannelHistoryMap != null && FirebaseService.radioChannelHistoryMap.containsKey(id)) {
            RadioChannel removed = FirebaseService.radioChannelHistoryMap.remove(id);
            Timber.w("history onChildRemoved radioChannel remove getKey %s", id);
            firebaseService.mRxEventBus.postOnMainThread(new RadioChannelEvent(removed));
        }
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String prevChildKey) {
        // Moves are only logged; the order comes from sorting in getHisRadioChannelList.
        Timber.w("history onChildMoved radioChannel");
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Timber.w("history onCancelled radioChannel");
    }
}

/*
 * Stores app settings in one private SharedPreferences file: country and city codes, the
 * first-start time, the alarm channel id and title, the sleep-timer position, screen-lock flags
 * and Gson-serialized radio channels, plus typed get and set helpers for arbitrary keys. Getters
 * fall back to a default when a key is absent, which is null for the code and id strings. Setting
 * the location country code also posts a CountryCodeChangedEvent through the injected event bus,
 * and setting the selected country fills in the location code when none is stored yet. Most
 * setters write with apply, while putString writes with commit.
 */
package fm.castbox.radio.music.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.CountryCodeChangedEvent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;

/**
 * 默认配置
 */
@Singleton
public class PreferencesHelper {

    /**
     * These key strings are the names stored on disk; renaming one makes values saved under the
     * old name unreachable through this class.
     */
    public static final String PREF_FILE_NAME = "android_boilerplate_pref_file";
    public static final String PREF_LOCATION_COUNTRY = "pref_location_country";
    public static final String PREF_COUNTRY = "pref_country";
    public static final String PREF_CITY = "pref_city";
    public static final String PREF_HOME_TAB_INDEX = "pref_home_tab_index";
    public static final String PREF_FIRST_START_DATE = "pref_first_start_date";
    public static final String PREF_ALARM_RADIO_ID = "pref_alarm_radio_id";
    public static final String PREF_ALARM_RADIO_TITLE = "pref_alarm_radio_title";
    public static final String PREF_SLEEP_TIME_POSITIO = "pref_sleep_time_position";

    public static final String PREF_RADIO_PLAYED_ACTIVITY_OPEN = "pref_radio_played_activity_open";
    public static final String PREF_RADIO_FAV_CHANNELS = "pref_radio_favorite_channels"; // 收藏电台
    public static final String PREF_RADIO_HISTORY_CHANNELS = "pref_radio_history_channels"; // 播放历史

    public static final String PREF_SCREEN_LOCK_ENABLE = "pref_screen_lock_enable";
    public static final String PREF_SCREEN_LOCK_ENABLE_CLICKED = "pref_screen_lock_enable_clicked";

    private final SharedPreferences mPref;

    /**
     * Used only by setPrefLocationCountryCode, to broadcast changes to the location country code.
     */
    private EventBusManager mRxEventBus;

    @Inject
    public PreferencesHelper(Context context, EventBusManager rxEventBus) {
        // MODE_PRIVATE keeps the file readable only by this app; every getter and setter below
        // goes through this one file.
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);

        mRxEventBus = rxEventBus;
    }

    public void clear() {
        // Removes every key, including both country codes, but posts no CountryCodeChangedEvent,
        // so listeners are not told that the location code now reads as null.
        mPref.edit().clear().apply();
    }

    public void putString(String key, String value) {
        // commit writes to disk synchronously on the calling thread, unlike the apply calls
        // elsewhere; the channel save methods also go through here.
        mPref.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mPref.getString(key, defValue);
    }

    /**
     * 地域国家代號 增加广播。
     */
    public synchronized void setPrefLocationCountryCode(String locationCountryCode) {
        // apply updates the in-memory values at once, so the event posted next and any immediate
        // getter already see the new code, while the disk write happens in the background.
        mPref.edit().putString(PREF_LOCATION_COUNTRY, locationCountryCode).apply();
        // An event is posted on every call, even when the code has not changed.
        mRxEventBus.postOnMainThread(new CountryCodeChangedEvent(locationCountryCode));
    }

    /**
     * 地域国家代號
     */
    public String getPrefLocationCountryCode() {
        return mPref.getString(PREF_LOCATION_COUNTRY, null);
    }

    /**
     * 选中国家代號 如果地域国家代號为null ,填充默认值
     */
    public synchronized void setPrefCountryCode(String countryCodeISO) {
        // Example: with no location code stored, setPrefCountryCode("US") saves "US" as the
        // country, finds the location null, and calls setPrefLocationCountryCode("US"), which
        // stores it and posts the event. A later setPrefCountryCode("GB") changes only the country
        // and posts nothing. The nested synchronized call re-enters the lock this method already
        // holds.
        mPref.edit().putString(PREF_COUNTRY, countryCodeISO).apply();

        // 如果地域国家为null ,填充默认值
        if (null == getPrefLocationCountryCode()){
            setPrefLocationCountryCode(countryCodeISO);
        }
    }

    /**
     * 国家代號
     */
    public String getPrefCountryCode() {
        return mPref.getString(PREF_COUNTRY, null);
    }


    /**
     * 城市
     */
    public void setPrefCityId(String key) {
        mPref.edit().putString(PREF_CITY, key).apply();
    }

    /**
     * 城市
     */
    public String getPrefCityId() {
        return mPref.getString(PREF_CITY, null);
    }

    /**
     * 用户第一次开启应用的时间
     */
    public void setPrefFirstStartDate(Long date) {
        // Unboxing the Long means a null date throws NullPointerException before anything is
        // stored.
        mPref.edit().putLong(PREF_FIRST_START_DATE, date).apply();
    }

    /**
     * 第一次开启应用的时间
     */
    public Long getPrefFirstStartDate() {
        // 0 means that no start date has been saved yet.
        return mPref.getLong(PREF_FIRST_START_DATE, 0);
    }

    /**
     * 定时闹钟 ID
     */
    public void setAlarmRadioId(String id) {
        Timber.d("setAlarmRadioId %s", id);
        mPref.edit().putString(PREF_ALARM_RADIO_ID, id).apply();
    }

    /**
     * 定时闹钟 ID
     */
    public String getAlarmRadioId() {
        return mPref.getString(PREF_ALARM_RADIO_ID, null);
    }

    /**
     * 定时闹钟 title
     */
    public void setAlarmRadioTitle(String name) {
        Timber.d("setAlarmRadioTitle %s", name);
        mPref.edit().putString(PREF_ALARM_RADIO_TITLE, name).apply();
    }

    /**
     * 定时闹钟 title
     */
    public String getAlarmRadioTitle() {
        return mPref.getString(PREF_ALARM_RADIO_TITLE, null);
    }


    /**
     * 定时器睡眠时间 position
     */
    public void setSleepTimePosition(int position) {
        Timber.d("setSleepTimePosition %s", position);
        mPref.edit().putInt(PREF_SLEEP_TIME_POSITIO, position).apply();
    }

    /**
     * 定时器睡眠时间 position
     */
    public int getSleepTimePosition() {
        // Defaults to position 0 when no sleep time has been stored.
        return mPref.getInt(PREF_SLEEP_TIME_POSITIO, 0);
    }

    /**
     * 保存 广播详情页面 打开状态
     */
    public synchronized void setRadioPlayedActivityOpened(boolean open) {
        // Like the other synchronized setters, this locks the helper instance; that orders it
        // against them but not against the unsynchronized setters or any getter.
        Timber.d("setRadioActivityOpened %s", open);
        mPref.edit().putBoolean(PREF_RADIO_PLAYED_ACTIVITY_OPEN, open).apply();
    }

    /**
     * 获取 广播详情页面 打开状态
     */
    public boolean getRadioPlayedActivityOpened() {
        return mPref.getBoolean(PREF_RADIO_PLAYED_ACTIVITY_OPEN, false);
    }

    /**
     * 设置屏幕锁 打开或关闭
     */
    public synchronized void setScreenLockEnable(boolean open) {
        Timber.d("setScreenLockEnable %s", open);
        mPref.edit().putBoolean(PREF_SCREEN_LOCK_ENABLE, open).apply();
    }

    /**
     * 获取屏幕锁 打开或关闭
     */
    public boolean getScreenLockEnable() {
        return mPref.getBoolean(PREF_SCREEN_LOCK_ENABLE, false);
    }


    /**
     * 设置屏幕锁开关 是否已点击
     */
    public synchronized void setScreenLockEnableHasClicked(boolean flag) {
        Timber.d("setScreenLockEnableHasClicked %s", flag);
        mPref.edit().putBoolean(PREF_SCREEN_LOCK_ENABLE_CLICKED, flag).apply();
    }

    /**
     * 获取屏幕锁开关 是否已点击
     */
    public boolean getScreenLockEnableHasClicked() {
        return mPref.getBoolean(PREF_SCREEN_LOCK_ENABLE_CLICKED, false);
    }


    /**
     * 获取 booloean 类型键值对
     */
    public boolean getBooleanPreference(String key, boolean defaultValue){
        return mPref.getBoolean(key, defaultValue);
    }

    /**
     * 设置 booloean 类型键值对
     */
    public synchronized void setBooleanPreference(String key, boolean value){
        mPref.edit().putBoolean(key, value).apply();
    }


    /**
     * 获取 long 类型键值对
     */
    public Long getLongPreference(String key, Long defaultValue){
        // The Long default is unboxed for getLong, so passing null throws NullPointerException
        // even when the key exists; setLongPreference has the same rule for a null value.
        return mPref.getLong(key, defaultValue);
    }

    /**
     * 设置 long 类型键值对
     */
    public synchronized void setLongPreference(String key, Long value){
        mPref.edit().putLong(key, value).apply();
    }


    /**
     * 获取 int 类型键值对
     */
    public int getIntPreference(String key, int defaultValue){
        return mPref.getInt(key, defaultValue);
    }

    /**
     * 设置 int 类型键值对
     */
    public synchronized void setIntPreference(String key, int value){
        mPref.edit().putInt(key, value).apply();
    }

    public int getHomeTabIndexPreference() {
        // Returns tab index 0 until some value is stored under PREF_HOME_TAB_INDEX.
        return mPref.getInt(PREF_HOME_TAB_INDEX, 0);
    }

    public void saveFavRadios(List<RadioChannel> list) {
        // A new Gson is built on each call, and the whole list becomes one JSON string that
        // replaces any earlier saved list.
        Gson gson = new Gson();
        String account_json = gson.toJson(list);
        Timber.d("save history account_json: %s", account_json);
        // Stored under PREF_RADIO_HISTORY_CHANNELS, the same key that getFavRadios reads, and
        // written synchronously through putString.
        putString(PREF_RADIO_HISTORY_CHANNELS, account_json);
    }

    public List<RadioChannel> getFavRadios() {
        Gson gson = new Gson();
        String accounts_json_str = getString(PREF_RADIO_HISTORY_CHANNELS, "");
        Timber.d("get history account_json: %s", accounts_json_str);

        // The anonymous TypeToken subclass keeps the generic List<RadioChannel> type, which Gson
        // needs in order to build RadioChannel elements rather than generic maps.
        return gson.fromJson(accounts_json_str, new TypeToken<List<RadioChannel>>() {
        }.getType());
    }

    public void saveHistoryRadios(RadioChannel radioChannel) {
        Gson gson = new Gson();
        // Only one channel is kept: each call serializes the given RadioChannel and overwrites the
        // value under PREF_RADIO_FAV_CHANNELS, which getHistoryRadios reads back.
        String account_json = gson.toJson(radioChannel);
        Timber.d("save fav account_json: %s", account_json);
        putString(PREF_RADIO_FAV_CHANNELS, account_json);
    }

    public RadioChannel getHistoryRadios() {
        Gson gson = new Gson();
        String accounts_json_str = getString(PREF_RADIO_FAV_CHANNELS, "");
        Timber.d("get fav account_json: %s", accounts_json_str);
        // Returns a newly deserialized RadioChannel built from the stored JSON, not the object
        // that was passed to saveHistoryRadios.
        return gson.fromJson(accounts_json_str, RadioChannel.class);
    }
}

package com.zaldenia.uzan.config;

import android.content.Context;

import com.zaldenia.uzan.UZApplication;
import com.zaldenia.uzan.bean.LoginBean;

import net.eldazo.common.tool.ACache;

import java.util.ArrayList;
import java.util.List;

/**
 * The login state and the local search history, kept in ACache so both survive a restart.
 * The login is the ACache entry "login" that the login screens write, so this class and the code
 * that reads ACache directly always agree.
 */
public class DataCache {

    private static final String KEY_LOGIN = "login";
    private static final String KEY_AUTHORIZATION = "authorization";
    private static final String KEY_SEARCH_HISTORY = "searchHistory";
    private static final String KEY_CIRCLE_SEARCH_HISTORY = "circleSearchHistory";
    /** Newest first; older keys beyond this are dropped. */
    private static final int MAX_HISTORY = 10;

    private static DataCache sInstance;

    private Context mContext;

    private DataCache(Context context) {
        mContext = context;
    }

    /**
     * Called once from UZApplication.onCreate.
     */
    public static synchronized void init(UZApplication application) {
        if (sInstance == null) {
            sInstance = new DataCache(application);
        } else {
            sInstance.mContext = application;
        }
    }

    public static synchronized DataCache getInstance() {
        if (sInstance == null) {
            sInstance = new DataCache(UZApplication.getApplication());
        } else if (sInstance.mContext == null) {
            sInstance.mContext = UZApplication.getApplication();
        }
        return sInstance;
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public LoginBean getmLoginBean() {
        ACache cache = cache();
        if (cache == null) {
            return null;
        }
        Object login = cache.getAsObject(KEY_LOGIN);
        return login instanceof LoginBean ? (LoginBean) login : null;
    }

    /**
     * Stores the logged-in user; null logs out.
     */
    public void setmLoginBean(LoginBean loginBean) {
        ACache cache = cache();
        if (cache != null) {
            cache.put(KEY_LOGIN, loginBean);
        }
    }

    /**
     * Logs out: drops the stored user and its authorization token.
     */
    public void clear() {
        ACache cache = cache();
        if (cache != null) {
            cache.isRemove(KEY_LOGIN);
            cache.isRemove(KEY_AUTHORIZATION);
        }
    }

    /** Records a search keyword of the general search. */
    public void saveSearchKey(String key) {
        saveKey(KEY_SEARCH_HISTORY, key);
    }

    /** Records a search keyword of a search inside a circle. */
    public void saveCircleSearchKey(String key) {
        saveKey(KEY_CIRCLE_SEARCH_HISTORY, key);
    }

    /** General search keywords, newest first. */
    public List<String> getSearchHistory() {
        return readKeys(KEY_SEARCH_HISTORY);
    }

    /** In-circle search keywords, newest first. */
    public List<String> getCircleSearchHistory() {
        return readKeys(KEY_CIRCLE_SEARCH_HISTORY);
    }

    public void clearSearchHistory() {
        ACache cache = cache();
        if (cache != null) {
            cache.isRemove(KEY_SEARCH_HISTORY);
        }
    }

    public void clearCircleSearchHistory() {
        ACache cache = cache();
        if (cache != null) {
            cache.isRemove(KEY_CIRCLE_SEARCH_HISTORY);
        }
    }

    private synchronized void saveKey(String cacheKey, String key) {
        if (key == null || key.trim().isEmpty()) {
            return;
        }
        ACache cache = cache();
        if (cache == null) {
            return;
        }
        String trimmed = key.trim();
        ArrayList<String> keys = readKeys(cacheKey);
        keys.remove(trimmed);
        keys.add(0, trimmed);
        while (keys.size() > MAX_HISTORY) {
            keys.remove(keys.size() - 1);
        }
        cache.put(cacheKey, keys);
    }

    private ArrayList<String> readKeys(String cacheKey) {
        ArrayList<String> keys = new ArrayList<>();
        ACache cache = cache();
        if (cache == null) {
            return keys;
        }
        Object stored = cache.getAsObject(cacheKey);
        if (stored instanceof List) {
            for (Object o : (List<?>) stored) {
                if (o instanceof String) {
                    keys.add((String) o);
                }
            }
        }
        return keys;
    }

    private ACache cache() {
        return mContext == null ? null : ACache.get(mContext);
    }
}

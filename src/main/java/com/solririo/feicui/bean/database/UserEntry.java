package com.solririo.feicui.bean.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM users that signed in on this device, one per user name and app key. Kept in memory for
 * the life of the process.
 */
public class UserEntry {

    private static final Map<List<String>, UserEntry> USERS = new HashMap<>();

    private final String userName;
    private final String appKey;

    public UserEntry(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    /**
     * The saved entry for this user name and app key, or null when none was saved.
     */
    public static UserEntry getUser(String userName, String appKey) {
        synchronized (USERS) {
            return USERS.get(Arrays.asList(userName, appKey));
        }
    }

    public void save() {
        synchronized (USERS) {
            USERS.put(Arrays.asList(userName, appKey), this);
        }
    }
}

/*
 * Builds an SQLite upsert that stores the given hash in room_master_table under fixed row id 42.
 */
package com.norvira.lighted.ads;

public class RoomMasterQueries {
    public static String createInsertQuery(String identityHash) {
        return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                + "VALUES(" + 42 + ", '" + identityHash + "')";
    }
}

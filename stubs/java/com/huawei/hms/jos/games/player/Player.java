package com.huawei.hms.jos.games.player;

import android.net.Uri;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Stand-in for HMS's player, made from the signed-in account: its id is the account's, and the
 * account's avatar serves as both images; an account without one has none (null).
 */
public class Player {
    private final String playerId;
    private final String displayName;
    private final Uri imageUri;
    private final String signTs = String.valueOf(System.currentTimeMillis());

    public Player(AuthHuaweiId account) {
        playerId = account.getId();
        displayName = account.getDisplayName();
        imageUri = account.getAvatarUriString().isEmpty() ? null : Uri.parse(account.getAvatarUriString());
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getHiResImageUri() {
        return imageUri;
    }

    public Uri getIconImageUri() {
        return imageUri;
    }

    /**
     * A new player's level.
     */
    public int getLevel() {
        return 1;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * A digest of the player id and the sign time.
     */
    public String getPlayerSign() {
        return Integer.toHexString((playerId + signTs).hashCode());
    }

    public String getSignTs() {
        return signTs;
    }

    @Override
    public String toString() {
        return "Player{" + playerId + ", " + displayName + "}";
    }
}

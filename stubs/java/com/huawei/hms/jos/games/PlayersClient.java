package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for HMS's players client, answering for the account that it is built from. Game
 * sessions (GAMEBEGIN to GAMEEND) are kept for the whole process.
 */
public class PlayersClient {
    public static final int NOT_SIGNED_IN = 7401;
    public static final int UNKNOWN_PLAYER = 7402;
    public static final int UNKNOWN_SESSION = 7403;

    /** transactionId of each open session → its GAMEBEGIN time (ms) */
    private static final Map<String, Long> SESSIONS = new HashMap<>();

    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return failure(NOT_SIGNED_IN);
        }
        return new Task<>(new Player(account), null);
    }

    /**
     * The minutes played are counted from the session's GAMEBEGIN; 0 without a session.
     */
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        if (account == null) {
            return failure(NOT_SIGNED_IN);
        }
        long minutes = 0;
        if (sessionId != null) {
            Long begin = SESSIONS.get(sessionId);
            if (begin == null) {
                return failure(UNKNOWN_SESSION);
            }
            minutes = (System.currentTimeMillis() - begin) / 60000;
        }
        return new Task<>(new PlayerExtraInfo(account.isRealName(), account.isAdult(), account.getId(),
                (int) minutes), null);
    }

    /**
     * GAMEBEGIN opens a session and answers {"transactionId"}; GAMEEND, with that id as eventId,
     * closes it.
     */
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        if (account == null) {
            return failure(NOT_SIGNED_IN);
        }
        if (!account.getId().equals(playerId)) {
            return failure(UNKNOWN_PLAYER);
        }
        String transactionId = eventId;
        if ("GAMEBEGIN".equals(eventType)) {
            transactionId = UUID.randomUUID().toString();
            SESSIONS.put(transactionId, System.currentTimeMillis());
        } else if (!"GAMEEND".equals(eventType) || SESSIONS.remove(eventId) == null) {
            return failure(UNKNOWN_SESSION);
        }
        return new Task<>("{\"transactionId\":\"" + transactionId + "\"}", null);
    }

    private static <T> Task<T> failure(int statusCode) {
        return new Task<>(null, new ApiException(new Status(statusCode, null)));
    }
}

/*
 * Calls the time-tracking endpoints through the shared ConnectionManager and reads entry types
 * from Realm. startWork, endWork and fetchStatus each build a URL under basePath, send it, and
 * route the reply to a pair of static handlers. The response handler turns a successful body into
 * a WorkingStatus, and the error handler extracts a user message. Every handler reports through
 * ResponseCallback.invoke(status, message, error).
 */
package app.timetracking;

import android.util.Log;

import base.BaseRepository;

import callback.ResponseCallback;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;
import com.aldatix.managers.ConnectionManager;
import com.aldatix.models.BaseResponse;
import com.aldatix.models.TimeTrackingEntryType;
import com.aldatix.models.struct.WorkingStatus;
import com.aldatix.route.model.EndWorkForm;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import app.ui.JsonBodies;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public final class TimeTrackingRepository extends BaseRepository {
    /**
     * Prefix for every endpoint, fixed to "TimeTracking" in the constructor; for example,
     * startWork targets "TimeTracking/startWork".
     */
    private final String basePath;

    /**
     * May be null; in that case query returns an empty list instead of touching the database.
     */
    private final Realm realm;

    public TimeTrackingRepository(Realm realm) {
        this.realm = realm;
        basePath = "TimeTracking";
    }

    public final void startWork(ResponseCallback completion) {
        String url = basePath + "/startWork";
        // Posts a null body, so start-work sends no payload. The success lambda casts the reply to
        // JSONObject before handing it on.
        ConnectionManager.INSTANCE.post(url, null, response -> {
            handleStartWorkResponse(completion, (JSONObject) response);
        }, (VolleyError error) -> {
            handleStartWorkError(completion, error);
        });
    }

    public final void endWork(EndWorkForm form, ResponseCallback completion) {
        String url = basePath + "/endWork";
        // The form is serialized by JsonBodies.toJsonBody before sending, and its replies are
        // logged under the same tags as start-work.
        ConnectionManager.INSTANCE.post(url, JsonBodies.toJsonBody(form), response -> {
            handleEndWorkResponse(completion, (JSONObject) response);
        }, (VolleyError error) -> {
            handleEndWorkError(completion, error);
        });
    }

    public final void fetchStatus(ResponseCallback completion) {
        String url = basePath + "/status";
        // Uses GET with no body, unlike the two POST calls.
        ConnectionManager.INSTANCE.get(url, response -> {
            handleStatusResponse(completion, (JSONObject) response);
        }, (VolleyError error) -> {
            handleStatusError(completion, error);
        });
    }

    /**
     * Parses the envelope first. Only when it reports success and carries a body is that body read
     * as a JSON object and parsed into a WorkingStatus. A success flag with a null body takes the
     * else branch, so the caller receives the user message instead of a status.
     */
    private static void handleStartWorkResponse(ResponseCallback completion, JSONObject response) {
        BaseResponse.Companion companion = BaseResponse.Companion;
        Intrinsics.checkNotNull(response);
        BaseResponse result = companion.parseFrom(response);
        if (result.isSuccess() && result.getResponseBody() != null) {
            WorkingStatus.Companion statusCompanion = WorkingStatus.Companion;
            JsonObject jsonObject = result.getResponseBody().getAsJsonObject();
            // Fails before parsing if getAsJsonObject returned null.
            Intrinsics.checkNotNullExpressionValue(jsonObject, "getAsJsonObject(...)");
            WorkingStatus status = statusCompanion.parse(jsonObject);
            completion.invoke(status, null, null);
            Log.d("workResponse", response.toString());
        } else {
            // handle error
            completion.invoke(null, result.getUserMessage(), null);
            Log.d("workResponseError", response.toString());
        }
    }

    /**
     * Handles failures of the request itself. The VolleyError is parsed for a user message and
     * also passed through as the third argument, so callers can inspect it.
     */
    private static void handleStartWorkError(ResponseCallback completion, VolleyError error) {
        BaseResponse.Companion companion = BaseResponse.Companion;
        Intrinsics.checkNotNull(error);
        BaseResponse result = companion.parseFrom(error);
        completion.invoke(null, result.getUserMessage(), error);
    }

    /**
     * Same success and failure handling as the start-work handler, applied to the end-work reply.
     */
    private static void handleEndWorkResponse(ResponseCallback completion, JSONObject response) {
        BaseResponse.Companion companion = BaseResponse.Companion;
        Intrinsics.checkNotNull(response);
        BaseResponse result = companion.parseFrom(response);
        if (result.isSuccess() && result.getResponseBody() != null) {
            WorkingStatus.Companion statusCompanion = WorkingStatus.Companion;
            JsonObject jsonObject = result.getResponseBody().getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(jsonObject, "getAsJsonObject(...)");
            WorkingStatus status = statusCompanion.parse(jsonObject);
            completion.invoke(status, null, null);
            Log.d("workResponse", response.toString());
        } else {
            // handle error
            completion.invoke(null, result.getUserMessage(), null);
            Log.d("workResponseError", response.toString());
        }
    }

    private static void handleEndWorkError(ResponseCallback completion, VolleyError error) {
        BaseResponse.Companion companion = BaseResponse.Companion;
        Intrinsics.checkNotNull(error);
        BaseResponse result = companion.parseFrom(error);
        completion.invoke(null, result.getUserMessage(), error);
    }

    /**
     * Status replies go through the same envelope check: success with a body gives a
     * WorkingStatus, and anything else gives the user message.
     */
    private static void handleStatusResponse(ResponseCallback completion, JSONObject response) {
        BaseResponse.Companion companion = BaseResponse.Companion;
        Intrinsics.checkNotNull(response);
        BaseResponse result = companion.parseFrom(response);
        if (result.isSuccess() && result.getResponseBody() != null) {
            WorkingStatus.Companion statusCompanion = WorkingStatus.Companion;
            JsonObject jsonObject = result.getResponseBody().getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(jsonObject, "getAsJsonObject(...)");
            WorkingStatus status = statusCompanion.parse(jsonObject);
            completion.invoke(status, null, null);
            Log.d("workResponse", response.toString());
        } else {
            // handle error
            completion.invoke(null, result.getUserMessage(), null);
            Log.d("workResponseError", response.toString());
        }
    }

    private static void handleStatusError(ResponseCallback completion, VolleyError error) {
        BaseResponse.Companion companion = BaseResponse.Companion;
        Intrinsics.checkNotNull(error);
        BaseResponse result = companion.parseFrom(error);
        completion.invoke(null, result.getUserMessage(), error);
    }

    /**
     * Both parameters must be non-null or the Kotlin checks throw. The query string and its
     * arguments are then passed together to Realm's rawPredicate for TimeTrackingEntryType.
     */
    public List<TimeTrackingEntryType> query(String query, Object... arguments) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Realm realm = this.realm;
        if (realm != null) {
            // Copies the varargs into a fresh array of the same length before handing them to
            // Realm.
            Object[] copyOf = Arrays.copyOf(arguments, arguments.length);
            return realm.where(TimeTrackingEntryType.class).rawPredicate(query, copyOf).findAll();
        }
        // Without a Realm, the caller gets Kotlin's empty read-only list instead of null.
        return CollectionsKt.emptyList();

    }
}

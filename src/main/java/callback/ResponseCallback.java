package callback;

import com.android.volley.VolleyError;
import com.aldatix.models.struct.WorkingStatus;

/**
 * Answer of a time-tracking call: the working status on success, else the message to show and,
 * when the request itself failed, its error.
 */
public interface ResponseCallback {
    void invoke(WorkingStatus status, String message, VolleyError error);
}

package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test-side view of the feedback the stand-in server has received, as "side: content". */
public final class FeedbackLog {
    private FeedbackLog() {}

    public static List<String> of(StandInServer s) {
        List<String> out = new ArrayList<>();
        synchronized (s.store) {
            for (JsonObject f : s.store.feedback) out.add(f.get("side").getAsString() + ": " + f.get("content").getAsString());
        }
        return out;
    }
}

package server;

import com.google.gson.JsonObject;

/** Test-side view of the stand-in server's driving orders (the driving tests). */
public final class DrivingOrders {
    private DrivingOrders() {}

    /** The order's current status on the server ("1" waiting ... "7" done). */
    public static String status(StandInServer s, String orderId) {
        return field(s, orderId, "orderStatus");
    }

    public static String field(StandInServer s, String orderId, String key) {
        synchronized (s.store) {
            return Store.str(Store.find(s.store.driving, Integer.parseInt(orderId)), key);
        }
    }

    /** How many images have been uploaded. */
    public static long uploads(StandInServer s) {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(s.uploads)) {
            return files.count();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Another driver (account id) takes the order, as his own accept would. */
    public static void takenBy(StandInServer s, String orderId, int accountId) {
        synchronized (s.store) {
            JsonObject o = Store.find(s.store.driving, Integer.parseInt(orderId));
            o.addProperty("_owner", accountId);
            o.addProperty("orderStatus", "2");
        }
    }
}

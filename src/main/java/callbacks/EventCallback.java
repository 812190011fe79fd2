package callbacks;

/** Told when something has ended. */
public interface EventCallback {
    void onEvent();
}

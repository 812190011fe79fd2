package callbacks;

/**
 * A callback that takes no value, run when something the caller waited for has happened.
 */
public interface EventCallback {
    void onEvent();
}

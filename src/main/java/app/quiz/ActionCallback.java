package app.quiz;

/**
 * One step action of a lesson. OperationAnimator keeps one in each of next, replay and restart;
 * OperationClickListener runs it when its button is clicked.
 */
public interface ActionCallback {
    void run();
}

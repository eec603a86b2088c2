package app.rotation;

/** The arc an indeterminate progress animation draws: where it starts and how far it sweeps. */
public class RotationState {
    /**
     * Public and unsynchronised fields: update and draw them from one thread.
     */
    public int direction;
    public float startAngle;
    public float sweepAngle;
}

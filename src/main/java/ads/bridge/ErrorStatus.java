/*
 * A status update that adds an error code, a timestamp and a message to the pack id and project id
 * held by StatusUpdate.
 */
package ads.bridge;

public final class ErrorStatus extends StatusUpdate {

    public final int code;
    public final long timestamp;
    public final String message;

    public ErrorStatus(int packId, String projectId, int code, long timestamp, String message) {
        super(packId, projectId);
        this.code = code;
        this.timestamp = timestamp;
        this.message = message;
    }
}

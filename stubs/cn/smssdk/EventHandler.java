package cn.smssdk;

/**
 * Stand-in for the SMS service SDK's event handler (outside code): SMSSDK calls afterEvent with the
 * result of each request, and a Throwable as data when it failed.
 */
public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}

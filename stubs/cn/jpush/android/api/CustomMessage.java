// Stand-in for the JPush SDK's CustomMessage (a push service that can't be had here): a custom
// (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', extra='" + extra + "', message='" + message
                + "', title='" + title + "'}";
    }
}

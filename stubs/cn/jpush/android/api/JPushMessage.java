// Stand-in for the JPush SDK's JPushMessage (cn.jpush.android.api), not served on Maven Central:
// the result of a tag or alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    public int sequence;
    public int errorCode;
}

/* Stand-in for ShareSDK (no registry serves it): reported when the QQ app is not installed. */
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {

    public QQClientNotExistException() {
        super("QQ client is not installed");
    }
}

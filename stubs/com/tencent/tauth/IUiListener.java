// Stand-in for IUiListener of the QQ open SDK (share and sign-in through the QQ app, which can't
// be had here): receives the outcome of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}

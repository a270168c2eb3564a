/*
 * Pins the meaning of the server's code field in BaseNetModel: "1" is success, "0" is no data and
 * does not count as success, "-1" is an error. It also checks that showNetErr passes the
 * response's errorMsg to the view.
 */
package com.evmevik.dada.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmevik.dada.info.RecommadInfo;
import com.evmevik.dada.views.interfaces.BaseView;
import com.google.gson.Gson;

import org.junit.Test;

public class BaseNetModelTest {

    private final BaseNetModel model = new BaseNetModel();

    @Test
    public void serverCodeDecidesSuccessNoDataAndError() {
        Gson gson = new Gson();
        // Gson fills only the fields named in each JSON string, so every response differs from the
        // others only in code and errorMsg.
        RecommadInfo ok = gson.fromJson("{\"code\":\"1\",\"real_name\":\"张三\"}", RecommadInfo.class);
        RecommadInfo none = gson.fromJson("{\"code\":\"0\"}", RecommadInfo.class);
        RecommadInfo err = gson.fromJson("{\"code\":\"-1\",\"errorMsg\":\"失败\"}", RecommadInfo.class);

        assertTrue(model.isNetSucceed(ok));
        assertTrue(model.isNoData(none));
        assertFalse(model.isNetSucceed(none));
        assertTrue(model.isNetError(err));

        // A one-element array lets the anonymous view record the message, since a captured local
        // variable must be effectively final.
        final String[] shown = new String[1];
        model.showNetErr(new BaseView() {
            public void showNetErr(String errMsg) { shown[0] = errMsg; }
            public void finish() { }
            // runOnUiThread drops its runnable, so the assertion below holds only if showNetErr
            // reaches the view's showNetErr without going through it.
            public void runOnUiThread(Runnable runnable) { }
        }, err);
        assertEquals("失败", shown[0]);
    }
}

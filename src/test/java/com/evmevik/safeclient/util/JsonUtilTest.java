package com.evmevik.safeclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evmevik.safeclient.model.AccountFundBean;
import com.evmevik.safeclient.model.ChangeAddressBean;
import com.evmevik.safeclient.model.UndoneOrderListBean;

import org.junit.Test;

import java.util.List;

/** The envelope reading and bean mapping that every screen rests on. */
public class JsonUtilTest {

    private static final String OK = "\uFEFF{\"code\":1000,\"message\":\"ok\",\"data\":{\"distance\":\"12.5\",\"n\":3}}";

    @Test
    public void getValueGivesTextOrEmpty() {
        assertEquals("1000", JsonUtil.getValue(OK, "code"));
        assertEquals("ok", JsonUtil.getValue(OK, "message"));
        assertEquals("", JsonUtil.getValue(OK, "missing"));
        assertEquals("", JsonUtil.getValue("not json", "code"));
        assertEquals("", JsonUtil.getValue("[1,2]", "code"));
        String data = JsonUtil.getValue(OK, "data");
        assertEquals("12.5", JsonUtil.getValue(data, "distance"));
        assertEquals(12.5, JsonUtil.getValueToDouble(data, "distance"), 0);
        assertEquals(0.0, JsonUtil.getValueToDouble(data, "price_km"), 0);
    }

    @Test
    public void envelopeCodesAndMessages() {
        assertEquals(1000, JsonUtil.getCode(OK));
        assertEquals(1, JsonUtil.getStatus("{\"status\":\"1\",\"msg\":\"m\"}"));
        assertEquals(-2, JsonUtil.getStatus("{\"status\":-2}"));
        assertEquals(0, JsonUtil.getStatus("{}"));
        assertEquals("m", JsonUtil.getMsg("{\"status\":\"1\",\"msg\":\"m\"}"));
        assertEquals("ok", JsonUtil.getMessage(OK));
    }

    @Test
    public void beansMapByFieldName() {
        UndoneOrderListBean orders = JsonUtil.getMode2("{\"code\":1000,\"data\":{\"list\":[{\"original\":\"A\",\"destination\":\"B\","
                + "\"return_status\":\"3\",\"status_type\":2}]}}", UndoneOrderListBean.class);
        UndoneOrderListBean.DataBean.ListBean order = orders.getData().getList().get(0);
        assertEquals("A", order.getOriginal());
        assertEquals("B", order.getDestination());
        assertEquals(3, order.getReturn_status());
        assertEquals(2, order.getStatus_type());

        // get_vip_card_info: region_list / charge_standard reach regionList / chargeStandard
        ChangeAddressBean vip = JsonUtil.getMode("{\"code\":1000,\"data\":{\"list\":[{\"province\":\"P\",\"region_list\":[{\"region_id\":\"7\","
                + "\"charge_standard\":[{\"level_id\":\"2\",\"level_name\":\"金卡\"}]}]}]}}", ChangeAddressBean.class);
        ChangeAddressBean.DataBean.ListBean.RegionListBean region = vip.getData().getList().get(0).getRegionList().get(0);
        assertEquals("7", region.getRegion_id());
        assertEquals("金卡", region.getChargeStandard().get(0).getLevel_name());

        assertNull(JsonUtil.fromJson("<html>", UndoneOrderListBean.class));
    }

    @Test
    public void accountListServesBothItemShapes() {
        AccountFundBean bean = JsonUtil.getMode2("{\"list\":[{\"from\":\"充值\",\"accounts\":\"10\",\"type\":1}]}", AccountFundBean.class);
        List<AccountFundBean.ListBean> items = bean.getList();
        assertEquals(1, items.get(0).getType());
        List<AccountFundBean.AccountFundInfo> infos = bean.getList();
        assertEquals("充值", infos.get(0).getFrom());
    }
}

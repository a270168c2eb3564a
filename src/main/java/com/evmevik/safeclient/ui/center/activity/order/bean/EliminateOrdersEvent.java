package com.evmevik.safeclient.ui.center.activity.order.bean;

//专门接受消除订单的通知事件
public class EliminateOrdersEvent {
}

package com.evmevik.safeclient.util;

/** EventBus 事件: 钱包数据有变 (充值卡充值成功后), 钱包页重新加载 */
public class WalletEvent {
}

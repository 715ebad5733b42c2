// Stand-in backend (the app's real server can't be had here): goods, comments, orders and payment, addresses, after-sale, wallet and the integral mall.
package standin.backend;

import com.alibaba.fastjson.JSONObject;
import standin.backend.StandInBackend.Fail;
import standin.backend.StandInBackend.Req;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class ShopApi {
    private ShopApi() { }

    private static final List<String> ADDRESS = List.of("consignee", "phoneNumber", "province", "city", "district", "detailAddress");

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies within the days of the bounds; a bound that is no date ("null …", ",") is no bound. */
    static boolean inDays(String time, String from, String to) {
        String day = time == null ? "" : time.substring(0, Math.min(10, time.length()));
        boolean ok = true;
        if (from != null && from.matches("\\d{4}-\\d{2}-\\d{2}.*")) ok = day.compareTo(from.substring(0, 10)) >= 0;
        if (to != null && to.matches("\\d{4}-\\d{2}-\\d{2}.*")) ok &= day.compareTo(to.substring(0, 10)) <= 0;
        return ok;
    }

    static void register(StandInBackend b) {
        Store s = b.store();

        // ---- goods and comments ----
        b.on("Goods/GetGoodsInfoById", r -> s.need("goods", "id", r.i("Id"), "商品"));
        b.on("Goods/GetGoodsSpecificationsInfo", r -> s.where("goodsSpecifications", g -> g.getIntValue("goodsId") == r.i("GoodsInfoId")));
        b.on("GoodsComment/GetGoodsCommentInfo", r -> Store.page(s.where("comments", c ->
                (r.i("GoodsInfoId") == 0 || c.getIntValue("goodsId") == r.i("GoodsInfoId")) && (r.i("Score") == 0 || (int) c.getFloatValue("score") == r.i("Score"))
                && inDays(c.getString("time"), r.p("STime"), r.p("ETime"))), r.page(), r.size()));
        // The reply is kept attached to the comment its Id names, and set on that comment.
        b.on("GoodsComment/AddReplyGoodsCommentInfo", r -> {
            JSONObject c = s.need("comments", "id", r.i("Id"), "评论");
            JSONObject reply = new JSONObject(true);
            reply.put("id", s.newId());
            reply.put("commentId", r.i("Id"));
            reply.put("userId", r.uid());
            reply.put("replyContent", r.need("ReplyContent"));
            reply.put("time", Store.now());
            s.list("commentReplies").add(reply);
            c.put("replyContent", reply.getString("replyContent"));
            return reply;
        });
        b.on("GoodsComment/Add", r -> {
            JSONObject o = ownOrder(s, r, r.need("OrderId"));
            JSONObject g = s.need("goods", "id", r.p("GoodsId", o.getString("goodsId")), "商品");
            JSONObject c = new JSONObject(true);
            c.put("id", s.newId());
            c.put("goodsId", g.getIntValue("id"));
            c.put("goodsInfoName", g.getString("name"));
            c.put("userId", r.uid());
            c.put("nickName", r.user.getString("nickName"));
            c.put("content", r.need("Content"));
            c.put("score", (float) r.d("Score"));
            c.put("pictures", List.of());
            c.put("video", r.p("Video", ""));
            c.put("replyContent", "");
            c.put("time", Store.now());
            s.list("comments").add(c);
            g.put("commentNumber", g.getIntValue("commentNumber") + 1);
            o.put("isComment", 1);
            return c;
        });

        // ---- orders and payment ----
        b.on("Order/Add", r -> {
            JSONObject g = s.need("goods", "id", r.i("GoodsId"), "商品");
            if (g.getIntValue("inventoryQuantity") <= 0) throw new Fail("库存不足");
            JSONObject a = ownAddress(s, r, r.i("UserAddressId"));
            JSONObject o = new JSONObject(true);
            int id = s.newId();
            long now = System.currentTimeMillis();
            o.put("orderId", id);
            o.put("orderNumber", "D" + now + id);
            o.put("userId", r.uid());
            o.put("goodsId", g.getIntValue("id"));
            o.put("goodsName", g.getString("name"));
            o.put("goodsPicture", g.getString("picture"));
            o.put("payPrice", g.getDoubleValue("minPrice") + g.getDoubleValue("freightPrice"));
            o.put("totalPrice", g.getDoubleValue("minPrice"));
            o.put("freightPrice", g.getDoubleValue("freightPrice"));
            o.put("flag", 1);
            o.put("isComment", 0);
            o.put("orderType", r.i("OrderType"));
            o.put("liveRoomId", r.p("LiveRoomId", g.getString("liveRoomId")));
            o.put("noteInfo", r.p("NoteInfo", ""));
            o.put("payType", 0);
            o.put("payTime", "");
            o.put("time", Store.time(now));
            o.put("expireTime", Store.time(now + 30 * 60_000L));
            for (String k : ADDRESS) o.put(k, a.getString(k));
            g.put("inventoryQuantity", g.getIntValue("inventoryQuantity") - 1);
            s.list("orders").add(o);
            JSONObject res = new JSONObject(true);
            res.put("orderId", id);
            return res;
        });
        b.on("OrderPay/Add", r -> {
            JSONObject o = ownOrder(s, r, r.need("OrderId"));
            if (o.getIntValue("flag") != 1) throw new Fail("订单已支付");
            JSONObject res = new JSONObject(true);
            res.put("orderNumber", o.getString("orderNumber"));
            return res;
        });
        b.on("Pay/AliPay", r -> {
            JSONObject o = unpaid(s, r);
            // Payment is never confirmed here: only payType changes, and flag stays 1.
            o.put("payType", 2);
            // The sign is fixed text, not an RSA signature over the other fields as Alipay's app
            // payment checks. With the placeholder app id, the Alipay SDK cannot complete a
            // payment from this string.
            return "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no=" + o.getString("orderNumber")
                    + "&total_amount=" + o.getDoubleValue("payPrice") + "&subject=" + o.getString("goodsName") + "&sign=standin";
        });
        b.on("Pay/WXPay", r -> {
            JSONObject o = unpaid(s, r);
            o.put("payType", 1);
            // The app splits the text of a map on "," and "=" (package first, its value holding one "=").
            java.util.Map<String, String> w = new java.util.LinkedHashMap<>();
            // Every value in this map is made up here. prepayid is not obtained from WeChat Pay's
            // order call, partnerid is a fixed number, and sign is the hex hash code of the order
            // number rather than a WeChat Pay signature, so WeChat would refuse the payment.
            w.put("package", "Sign=WXPay");
            w.put("appid", "YOUR_WECHAT_APP_ID");
            w.put("sign", Integer.toHexString(o.getString("orderNumber").hashCode()));
            w.put("partnerid", "1900000001");
            w.put("prepayid", "wx" + o.getString("orderNumber"));
            w.put("noncestr", Integer.toHexString(o.getIntValue("orderId") * 7919));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return w.toString();
        });
        b.on("Order/GetList", r -> {
            int f = r.i("Flag");
            return Store.page(s.where("orders", o -> o.getString("userId").equals(r.uid()) && (f == 0
                    || (f == 5 ? o.getIntValue("flag") == 4 && o.getIntValue("isComment") == 0 : o.getIntValue("flag") == f)))
                    .stream().sorted(Comparator.comparing((JSONObject o) -> o.getIntValue("orderId")).reversed()).collect(Collectors.toList()), r.page(), r.size());
        });
        b.on("Order/GetByOrderId", r -> ownOrder(s, r, r.need("OrderId")));
        b.on("Order/ConfirmReceipt", r -> {
            JSONObject o = ownOrder(s, r, r.p("IntegralOrderId", r.p("OrderId")));
            if (o.getIntValue("flag") != 3) throw new Fail("订单未发货");
            o.put("flag", 4);
            o.put("receiptTime", Store.now());
            return o;
        });

        // ---- after-sale ----
        b.on("OrderAfterSale/GetOrderAfterSaleInfo", r -> Store.page(s.where("afterSales", a -> a.getString("userId").equals(r.uid())
                && (r.i("AfterSaleType") == 0 || a.getIntValue("afterSaleType") == r.i("AfterSaleType"))
                && inDays(a.getString("time"), r.p("STime"), r.p("ETime"))), r.page(), r.size()));
        b.on("OrderAfterSale/UpdateOrderAfterSaleInfo", r -> {
            JSONObject a = s.need("afterSales", "id", r.i("Id"), "售后单");
            if (!a.getString("userId").equals(r.uid())) throw new Fail("售后单不存在");
            a.put("state", r.i("State"));
            // isRefund as the app shows it: 2 pending, 3 closed by the user, 4 done, 5 refused.
            if (a.getIntValue("isRefund") != 2) throw new Fail("售后单已处理");
            a.put("isRefund", r.i("State") == 1 ? 4 : 5);
            return a;
        });

        // ---- addresses ----
        b.on("UserAddress/GetList", r -> s.where("addresses", a -> a.getString("userId").equals(r.uid())));
        b.on("UserAddress/GetDefault", r -> {
            List<JSONObject> mine = s.where("addresses", a -> a.getString("userId").equals(r.uid()));
            if (mine.isEmpty()) throw new Fail("暂无收货地址");
            return mine.stream().filter(a -> "2".equals(a.getString("isDefault"))).findFirst().orElse(mine.get(0));
        });
        b.on("UserAddress/Add", r -> {
            JSONObject a = new JSONObject(true);
            a.put("userAddressId", s.newId());
            a.put("userId", r.uid());
            fillAddress(s, r, a);
            s.list("addresses").add(a);
            return a;
        });
        b.on("UserAddress/UpdateUserAddressInfo", r -> {
            JSONObject a = ownAddress(s, r, r.i("UserAddressId"));
            fillAddress(s, r, a);
            return a;
        });
        b.on("UserAddress/Delete", r -> {
            JSONObject a = ownAddress(s, r, r.i("UserAddressId"));
            s.list("addresses").remove(a);
            return a.getIntValue("userAddressId");
        });

        // ---- wallet ----
        b.on("ShopBalanceRecord/GetShopBalanceRecordInfo", r -> {
            JSONObject w = new JSONObject(true);
            w.put("balance", r.user.getDoubleValue("balance"));
            w.put("commission", r.user.getDoubleValue("commission"));
            w.put("accumulatedCash", r.user.getDoubleValue("accumulatedCash"));
            return w;
        });
        b.on("CommissionWithdrawal/Withdrawal", r -> {
            double amount = r.d("Amount");
            if (amount <= 0) throw new Fail("请输入提现金额");
            if (amount > r.user.getDoubleValue("balance")) throw new Fail("可提现金额不足");
            r.user.put("balance", r.user.getDoubleValue("balance") - amount);
            JSONObject w = new JSONObject(true);
            w.put("id", s.newId());
            w.put("userId", r.uid());
            w.put("amount", amount);
            w.put("flag", 1);
            w.put("time", Store.now());
            w.put("name", r.p("Name"));
            w.put("openingBank", r.p("OpeningBank"));
            w.put("bankCardNumber", r.p("BankCardNumber"));
            s.list("withdrawals").add(w);
            return w;
        });
        b.on("ShopBalanceCashWithdrawalRecord/GetShopBalanceCashWithdrawalRecordInfo", r -> Store.page(s.where("withdrawals",
                w -> w.getString("userId").equals(r.uid()) && (r.i("Flag") == 0 || w.getIntValue("flag") == r.i("Flag"))), r.page(), r.size()));
        b.on("ShopBankCard/GetShopBankCardInfo", r -> s.where("bankCards", c -> c.getString("userId").equals(r.uid())));
        b.on("ShopBankCard/AddShopBankCardInfo", r -> {
            JSONObject c = new JSONObject(true);
            c.put("id", s.newId());
            c.put("userId", r.uid());
            c.put("bankName", r.need("BankName"));
            c.put("name", r.need("Name"));
            c.put("openingBank", r.p("OpeningBank", ""));
            c.put("bankCardNumber", r.need("BankCardNumber"));
            s.list("bankCards").add(c);
            return c;
        });

        // ---- integral mall ----
        b.on("IntegralGoods/GetList", r -> s.where("integralGoods", g -> true));
        b.on("IntegralGoods/GetByIntegralGoodsId", r -> s.need("integralGoods", "integralGoodsId", r.need("IntegralGoodsId"), "积分商品"));
        b.on("IntegralOrder/Add", r -> {
            JSONObject g = s.need("integralGoods", "integralGoodsId", r.need("IntegralGoodsId"), "积分商品");
            JSONObject a = ownAddress(s, r, Integer.parseInt(r.need("UserAddressId")));
            int price = g.getIntValue("goodsPrice");
            if (g.getIntValue("goodsInventoryQuantity") <= 0) throw new Fail("库存不足");
            if (r.user.getIntValue("integral") < price) throw new Fail("积分不足");
            r.user.put("integral", r.user.getIntValue("integral") - price);
            g.put("goodsInventoryQuantity", g.getIntValue("goodsInventoryQuantity") - 1);
            g.put("goodsSalesVolume", g.getIntValue("goodsSalesVolume") + 1);
            JSONObject o = new JSONObject(true);
            int id = s.newId();
            o.put("orderId", id);
            o.put("orderNumber", "J" + System.currentTimeMillis() + id);
            o.put("userId", r.uid());
            o.put("goodsId", g.getIntValue("integralGoodsId"));
            o.put("goodsName", g.getString("goodsName"));
            o.put("goodsPicture", g.getString("goodsPicture"));
            o.put("totalPrice", price);
            o.put("noteInfo", r.p("NoteInfo", ""));
            o.put("flag", 2);
            o.put("time", Store.now());
            o.put("receiptTime", "");
            for (String k : ADDRESS) o.put(k, a.getString(k));
            s.list("integralOrders").add(o);
            JSONObject res = new JSONObject(true);
            res.put("orderId", id);
            return res;
        });
        b.on("IntegralOrder/GetList", r -> Store.page(s.where("integralOrders", o -> o.getString("userId").equals(r.uid())
                && (r.i("Flag") == 0 || o.getIntValue("flag") == r.i("Flag"))), r.page(), r.size()));
        b.on("IntegralOrder/GetByIntegralOrderId", r -> ownIntegralOrder(s, r, r.need("IntegralOrderId")));
        b.on("IntegralOrder/ConfirmReceipt", r -> {
            JSONObject o = ownIntegralOrder(s, r, r.need("OrderId"));
            if (o.getIntValue("flag") != 3) throw new Fail("订单未发货");
            o.put("flag", 4);
            o.put("receiptTime", Store.now());
            return o;
        });
    }

    private static JSONObject ownOrder(Store s, Req r, String id) {
        JSONObject o = s.find("orders", "orderId", id);
        if (o == null || !o.getString("userId").equals(r.uid())) throw new Fail("订单不存在");
        return o;
    }

    private static JSONObject ownIntegralOrder(Store s, Req r, String id) {
        JSONObject o = s.find("integralOrders", "orderId", id);
        if (o == null || !o.getString("userId").equals(r.uid())) throw new Fail("订单不存在");
        return o;
    }

    private static JSONObject ownAddress(Store s, Req r, int id) {
        JSONObject a = s.find("addresses", "userAddressId", id);
        if (a == null || !a.getString("userId").equals(r.uid())) throw new Fail("收货地址不存在");
        return a;
    }

    private static JSONObject unpaid(Store s, Req r) {
        JSONObject o = s.find("orders", "orderNumber", r.need("OrderNumber"));
        if (o == null || !o.getString("userId").equals(r.uid())) throw new Fail("订单不存在");
        if (o.getIntValue("flag") != 1) throw new Fail("订单已支付");
        return o;
    }

    /** Address fields from Province/City/... params; IsDefault "2" makes it the only default of the user ("1": not default). */
    private static void fillAddress(Store s, Req r, JSONObject a) {
        for (String k : ADDRESS) {
            String v = r.p(Character.toUpperCase(k.charAt(0)) + k.substring(1));
            if (v != null) a.put(k, v);
            else if (!a.containsKey(k)) throw new Fail("缺少参数" + k);
        }
        String def = r.p("IsDefault", a.getString("isDefault") == null ? "1" : a.getString("isDefault"));
        if ("2".equals(def)) s.where("addresses", x -> x.getString("userId").equals(r.uid())).forEach(x -> x.put("isDefault", "1"));
        a.put("isDefault", def);
    }
}

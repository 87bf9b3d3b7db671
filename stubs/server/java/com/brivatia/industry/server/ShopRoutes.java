/* Part of the replacement of the app's back end (see ReplacementServer): the points shop, addresses, orders, points. */
package com.brivatia.industry.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ShopRoutes {

    private final ReplacementServer server;

    ShopRoutes(ReplacementServer server) {
        this.server = server;
        server.route("shop/getImages", request -> server.list("shopImages"));
        // the picture of one place (typeId 0: LiveActivity's banner)
        server.route("shop/getImage", request -> server.state.getAsJsonObject("shopImage").get(request.param("typeId")));
        server.route("shop/getGoodsType", request -> server.list("shopGoodsTypes"));
        server.route("shop/getGoodsList", this::goodsList);
        server.route("shop/getGoods", request -> goods(num(request.param("id"))));
        server.route("user/auth/userPointsI", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("point", num(request.user, "points"));
            return data;
        });
        server.route("shop/auth/findUserAddress", request -> addresses(request.user));
        server.route("shop/auth/getDefaultAddress", this::defaultAddress);
        server.route("shop/auth/addUserAddress", this::saveAddress);
        server.route("shop/auth/setDefaultAddress", request -> setDefault(request.user, address(request)));
        server.route("shop/auth/delUserAddress", this::deleteAddress);
        server.route("shop/auth/saveOrder", this::saveOrder);
        server.route("shop/auth/findOrderList", this::orderList);
        server.route("shop/auth/getOrder", request -> order(request.user, num(request.param("id"))));
        server.route("shop/auth/modifyOrderStatus", this::modifyOrderStatus);
        server.route("shop/payOrder", this::payOrder);
    }

    /** Goods by category (type, 0 = all) and name keyword; sortNum 0/1 by id, 2/3 by sales, 4/5 by price, odd = descending; paged. */
    private Object goodsList(ReplacementServer.Request request) {
        int type = num(request.param("type"));
        String name = request.param("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("shopGoods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((type == 0 || num(goods, "type") == type) && AccountRoutes.string(goods, "name").contains(name)) {
                found.add(goods);
            }
        }
        int sortNum = num(request.param("sortNum"));
        String key = sortNum / 2 == 1 ? "sales" : sortNum / 2 == 2 ? "price" : "id";
        Comparator<JsonObject> order = Comparator.comparingDouble(goods -> goods.get(key).getAsDouble());
        found.sort(sortNum % 2 == 1 ? order.reversed() : order);
        return page(found, request);
    }

    private JsonObject goods(int id) {
        for (JsonElement element : server.list("shopGoods")) {
            if (num(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ReplacementServer.Failure(404, "商品不存在");
    }

    private List<JsonObject> addresses(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : server.list("shopAddresses")) {
            if (num(element.getAsJsonObject(), "userId") == num(user, "id")) {
                mine.add(element.getAsJsonObject());
            }
        }
        return mine;
    }

    private Object defaultAddress(ReplacementServer.Request request) {
        for (JsonObject address : addresses(request.user)) {
            if (num(address, "defaultAddress") == 1) {
                return address;
            }
        }
        throw new ReplacementServer.Failure(404, "暂无默认地址");
    }

    private JsonObject address(ReplacementServer.Request request) {
        int id = num(request.body, "id");
        for (JsonObject address : addresses(request.user)) {
            if (num(address, "id") == id) {
                return address;
            }
        }
        throw new ReplacementServer.Failure(404, "地址不存在");
    }

    /** Adds an address, or updates the user's address with the body's id (fields not sent keep their values). */
    private Object saveAddress(ReplacementServer.Request request) {
        JsonObject body = request.body;
        JsonObject address;
        if (num(body, "id") == 0) {
            address = new JsonObject();
            // one more than the highest id held: deleted addresses leave gaps
            int id = 0;
            for (JsonElement element : server.list("shopAddresses")) {
                id = Math.max(id, num(element.getAsJsonObject(), "id"));
            }
            address.addProperty("id", id + 1);
            address.addProperty("userId", num(request.user, "id"));
            server.list("shopAddresses").add(address);
        } else {
            address = address(request);
        }
        for (String field : new String[]{"name", "phone", "province", "city", "area", "address"}) {
            if (!AccountRoutes.string(body, field).isEmpty()) {
                address.addProperty(field, AccountRoutes.string(body, field));
            }
        }
        if (AccountRoutes.string(address, "name").isEmpty() || AccountRoutes.string(address, "phone").isEmpty()
                || AccountRoutes.string(address, "province").isEmpty() || AccountRoutes.string(address, "address").isEmpty()) {
            server.list("shopAddresses").remove(address);
            throw new ReplacementServer.Failure(400, "请填写完整的收货地址");
        }
        address.addProperty("defaultAddress", 0);
        if (num(body, "defaultAddress") == 1 || addresses(request.user).size() == 1) {
            setDefault(request.user, address);
        } else {
            keepOneDefault(request.user);
        }
        return null;
    }

    private Object setDefault(JsonObject user, JsonObject chosen) {
        for (JsonObject address : addresses(user)) {
            address.addProperty("defaultAddress", address == chosen ? 1 : 0);
        }
        return null;
    }

    /** After a change, the user's first address becomes the default when none is. */
    private void keepOneDefault(JsonObject user) {
        List<JsonObject> mine = addresses(user);
        for (JsonObject address : mine) {
            if (num(address, "defaultAddress") == 1) {
                return;
            }
        }
        if (!mine.isEmpty()) {
            setDefault(user, mine.get(0));
        }
    }

    private Object deleteAddress(ReplacementServer.Request request) {
        server.list("shopAddresses").remove(address(request));
        keepOneDefault(request.user);
        return null;
    }

    /**
     * payType -1: paid in points only (the goods' points are taken; 301 when short), the order waits for shipping.
     * payType 0/1: the order waits for the WeChat/Alipay payment, which stays unpaid here.
     */
    private Object saveOrder(ReplacementServer.Request request) {
        JsonObject goods = goods(num(request.body, "goodsId"));
        JsonObject address = null;
        for (JsonObject candidate : addresses(request.user)) {
            if (num(candidate, "id") == num(request.body, "addressId")) {
                address = candidate;
            }
        }
        if (address == null) {
            throw new ReplacementServer.Failure(400, "请选择地址");
        }
        int payType = num(request.body, "payType");
        if (payType == -1 && num(goods, "mode") != 1) {
            throw new ReplacementServer.Failure(400, "该商品需要支付金额");
        }
        if (payType == -1) {
            server.spendPoints(request.user, num(goods, "integral"), "商品兑换");
        }
        JsonObject order = new JsonObject();
        int id = server.list("shopOrders").size() + 1;
        order.addProperty("id", id);
        order.addProperty("userId", num(request.user, "id"));
        order.addProperty("orderNo", String.format("SO%08d", id));
        order.addProperty("goodsId", num(goods, "id"));
        for (String field : new String[]{"name", "price", "integral", "money", "mode"}) {
            order.add(field, goods.get(field));
        }
        order.addProperty("image", AccountRoutes.string(goods, "image").split(",")[0]);
        order.addProperty("status", payType == -1 ? 2 : 1);
        order.addProperty("addressName", AccountRoutes.string(address, "name"));
        order.addProperty("phone", AccountRoutes.string(address, "phone"));
        order.addProperty("address", AccountRoutes.string(address, "province") + AccountRoutes.string(address, "city")
                + AccountRoutes.string(address, "area") + AccountRoutes.string(address, "address"));
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        server.list("shopOrders").add(order);
        return payType == -1 ? null : payment(order, payType);
    }

    /** What the app hands to the payment SDKs; no payment service stands behind it, so the order stays unpaid. */
    private JsonObject payment(JsonObject order, int payType) {
        JsonObject data = new JsonObject();
        if (payType == 0) {
            // In this stub appid, partnerid, noncestr and sign are fixed strings and prepayid is
            // the order number; a real WeChat Pay back end returns the merchant's app and partner
            // ids, a prepay id issued by WeChat's order service, a random nonce and a signature
            // computed over these fields.
            data.addProperty("appid", "wx_replacement");
            data.addProperty("partnerid", "0");
            data.addProperty("prepayid", AccountRoutes.string(order, "orderNo"));
            data.addProperty("noncestr", "0");
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "unsigned");
        } else {
            // In this stub the order string holds only out_trade_no; the order string an Alipay
            // app payment takes from a real back end also carries the app id, the amount and the
            // other order parameters, signed with the merchant's key.
            data.addProperty("aliPay", "out_trade_no=" + AccountRoutes.string(order, "orderNo"));
        }
        return data;
    }

    /** The user's orders with the given status (-1 = all), newest first, paged. */
    private Object orderList(ReplacementServer.Request request) {
        int status = num(request.param("status"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("shopOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (num(order, "userId") == num(request.user, "id") && (status == -1 || num(order, "status") == status)) {
                found.add(0, order);
            }
        }
        return page(found, request);
    }

    private JsonObject order(JsonObject user, int id) {
        for (JsonElement element : server.list("shopOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (num(order, "id") == id && num(order, "userId") == num(user, "id")) {
                return order;
            }
        }
        throw new ReplacementServer.Failure(404, "订单不存在");
    }

    /** Cancel (0) an order waiting for payment, or confirm receipt (3) of one that was shipped. */
    private Object modifyOrderStatus(ReplacementServer.Request request) {
        JsonObject order = order(request.user, num(request.body, "id"));
        int from = num(order, "status");
        int to = num(request.body, "status");
        if (!(to == 0 && from == 1) && !(to == 3 && from == 5)) {
            throw new ReplacementServer.Failure(400, "订单状态不允许此操作");
        }
        order.addProperty("status", to);
        return null;
    }

    /** Pays an order waiting for payment by WeChat (0) or Alipay (1): it stays unpaid here. */
    private Object payOrder(ReplacementServer.Request request) {
        JsonObject order = order(request.user, num(request.body, "id"));
        if (num(order, "status") != 1) {
            throw new ReplacementServer.Failure(400, "订单状态不允许此操作");
        }
        return payment(order, num(request.body, "payType"));
    }

    private static List<JsonObject> page(List<JsonObject> all, ReplacementServer.Request request) {
        int size = request.param("size").isEmpty() ? 10 : num(request.param("size"));
        int from = Math.min(all.size(), num(request.param("page")) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int num(String value) {
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private static int num(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}

package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Pay and role info from the page. */
public class PayRoleTest extends AppTestBase {

    /**
     * The price "6.00" must reach the channel as 6.0. The extension "attach-9" travels through the
     * server's order and comes back to the page as extrasParams.
     */
    private static final String ORDER = "{\"orderID\":\"cp-1\",\"price\":\"6.00\",\"productName\":\"60元宝\","
            + "\"productDesc\":\"60元宝礼包\",\"roleId\":\"r-7\",\"serverId\":\"s-2\",\"extension\":\"attach-9\"}";

    /** Pays ORDER from the page: the pay state that the server got, and what the page got. */
    private JsonObject[] pay() throws Exception {
        bridge().pay(ORDER);
        JsonObject page = pageCall("payNotifier");
        // The pay state report may arrive after the page call, so it is waited for on its own.
        waitFor(() -> !server.requests("paystate").isEmpty());
        return new JsonObject[] {server.requests("paystate").get(0), page};
    }

    /** Pays order from the page: the page gets a failure for cpOrderId and no pay state is reported. */
    private void failsWithoutPaying(String order, String cpOrderId) throws Exception {
        bridge().pay(order);
        JsonObject page = pageCall("payNotifier");
        // 1 is what the page gets when pay fails or is unpaid; a paid order gives 2, as
        // payIsPaidOnceTheChannelIsSetSo checks.
        assertEquals(1, page.get("result").getAsInt());
        assertEquals(cpOrderId, page.get("cpOrderId").getAsString());
        assertTrue(server.requests("paystate").isEmpty());
    }

    @Test
    public void payIsUnpaidByDefault() throws Exception {
        startGame();
        JsonObject[] result = pay();
        assertEquals("1", result[0].get("state").getAsString());
        assertEquals(1, result[1].get("result").getAsInt());
        assertEquals("cp-1", result[1].get("cpOrderId").getAsString());

        PayParams channel = GameSDK.defaultSDK().getPayParams();
        assertEquals("r-7", channel.roleId);
        assertEquals(6.0, channel.price, 0);
        assertEquals("s-2", channel.serverId);
        assertEquals("60元宝", channel.productName);
        assertEquals("60元宝礼包", channel.productDesc);
        assertEquals("attach-9", channel.extension);
    }

    @Test
    public void payIsPaidOnceTheChannelIsSetSo() throws Exception {
        startGame();
        // The channel's paid flag outlives the test, so it is reset in finally; otherwise later
        // pays would answer paid.
        GameSDK.defaultSDK().setPaid(true);
        try {
            JsonObject[] result = pay();
            assertEquals("2", result[0].get("state").getAsString());
            assertEquals(2, result[1].get("result").getAsInt());
            assertEquals(result[0].get("sdk_orderid").getAsString(), result[1].get("sdkOrderID").getAsString());
            assertEquals("cp-1", result[1].get("cpOrderId").getAsString());
            assertEquals("attach-9", result[1].get("extrasParams").getAsString());
        } finally {
            GameSDK.defaultSDK().setPaid(false);
        }
    }

    @Test
    public void aRefusedOrderFailsWithoutPaying() throws Exception {
        startGame();
        // There is no price, so the server refuses the order and the channel is never asked.
        failsWithoutPaying("{\"orderID\":\"cp-2\",\"productName\":\"60元宝\"}", "cp-2");
    }

    @Test
    public void anOrderThatTheChannelCannotReadFailsWithoutPaying() throws Exception {
        startGame();
        // The server accepts any price that is not empty, but this one is not a number; the pay
        // must still fail with no pay state.
        failsWithoutPaying("{\"orderID\":\"cp-3\",\"price\":\"六元\",\"productName\":\"60元宝\"}", "cp-3");
    }

    @Test
    public void roleInfoGoesToTheServerAndTheChannel() throws Exception {
        startGame();
        bridge().submitRoleInfo("{\"serverID\":\"s-2\",\"serverName\":\"二区\",\"gameRoleID\":\"r-7\","
                + "\"gameRoleName\":\"勇者\",\"gameRoleLevel\":\"12\",\"roleCreateTime\":\"1700000000\"}");
        // Read at once with no wait: the channel must have the role by the time submitRoleInfo
        // returns.
        RoleInfo channel = GameSDK.defaultSDK().getRoleInfo();
        assertEquals("r-7", channel.roleId);
        assertEquals("勇者", channel.roleName);
        // The level string "12" becomes 12, and the create time is kept as sent.
        assertEquals(12, channel.roleLevel);
        assertEquals(1700000000L, channel.createTime);
        assertEquals("s-2", channel.serverId);
        assertEquals("二区", channel.serverName);

        // The server report may come later than the channel call, so it is waited for.
        waitFor(() -> !server.requests("role").isEmpty());
        JsonObject role = server.requests("role").get(0);
        assertEquals("r-7", role.get("gameRoleID").getAsString());
        assertEquals("12", role.get("gameRoleLevel").getAsString());
        assertEquals("1001", role.get("sdkappid").getAsString());
    }

    @Test
    public void aMissingCreateTimeAndABadLevelFallBackToNowAndOne() throws Exception {
        startGame();
        long before = System.currentTimeMillis();
        bridge().submitRoleInfo("{\"gameRoleID\":\"r-8\",\"gameRoleLevel\":\"lv12\"}");
        RoleInfo channel = GameSDK.defaultSDK().getRoleInfo();
        assertEquals(1, channel.roleLevel);
        // When the create time is missing, the current time in milliseconds is used, bounded by
        // the test's own clock reads.
        assertTrue(channel.createTime >= before && channel.createTime <= System.currentTimeMillis());
    }
}

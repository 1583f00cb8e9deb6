/*
 * Unit-tests CheckEntrance's parameter rules and MjhParamsFor's form body. order() and role()
 * build maps that pass every rule. Each case breaks one or more keys and asserts the tip of the
 * first fault, which pins the order of the checks. The signing case decodes the body and compares
 * its sign with an MD5 of the key-sorted pairs followed by the app key.
 */
package com.milalor.sdk.sdkcomm;

import static org.junit.Assert.assertEquals;

import com.milalor.sdk.sdkcomm.check.CheckCpTurnNote;
import com.milalor.sdk.sdkcomm.check.CheckEntrance;
import com.milalor.sdk.sdkcomm.comm.MjhComm;
import com.milalor.sdk.sdkcomm.inf.MjhActionCall.ActionType;
import com.milalor.sdk.sdkcomm.net.MjhParamsFor;
import com.milalor.sdk.sdkcomm.util.MjhUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The rules that every pay and role report passes, and the signing of every request. */
public class CheckAndSignTest {

    /**
     * A passing order that sits on the lower bounds: level 0, amount 0.0, server id 1. An empty
     * cp_ext is accepted.
     */
    private static Map<String, Object> order() {
        Map<String, Object> m = new HashMap<>();
        m.put("role_id", "r1");
        m.put("role_name", "剑客");
        m.put("role_level", 0);
        m.put("cp_server_id", 1);
        m.put("goods_id", "g1");
        m.put("goods_name", "钻石");
        m.put("goods_desc", "一袋钻石");
        m.put("cp_order_id", "o1");
        m.put("cp_ext", "");
        m.put("pay_money", 0.0);
        return m;
    }

    /**
     * A passing role report; level 0 and VIP 0 are the lowest accepted values.
     */
    private static Map<String, Object> role() {
        Map<String, Object> m = new HashMap<>();
        m.put("role_id", "r1");
        m.put("role_name", "剑客");
        m.put("role_level", 0);
        m.put("vip_level", 0);
        m.put("cp_server_id", 1);
        m.put("cp_server_name", "青龙区");
        return m;
    }

    private static String tip(ActionType type, Map<String, Object> params) {
        CheckCpTurnNote note = CheckEntrance.CheckCpParams(type, params);
        // Checks the note's own contract as well: the tip is empty exactly when Code is Success.
        assertEquals(note.Tip.isEmpty(), note.Code == CheckCpTurnNote.CpParamsCode.Success);
        return note.Tip;
    }

    @Test
    public void payRulesReportTheFirstFaultPresenceThenNullThenTypeThenRange() {
        assertEquals("", tip(ActionType.Action_Pay, order()));
        // A null map gets its own tip instead of a field fault.
        assertEquals("Map参数为空", tip(ActionType.Action_Pay, null));
        Map<String, Object> m = order();
        m.remove("pay_money");
        m.put("goods_name", null);
        // Absence outranks null: with the amount removed and goods_name null, only the missing
        // amount is reported.
        assertEquals("订单金额未传递", tip(ActionType.Action_Pay, m));
        m = order();
        m.put("role_level", "9");
        m.put("goods_name", null);
        // The string "9" for role_level is a type fault, but the null goods_name is reported
        // first, so null checks precede type checks.
        assertEquals("商品名不能传null", tip(ActionType.Action_Pay, m));
        m = order();
        m.put("pay_money", 6);
        m.put("role_id", "");
        // An Integer amount is rejected as not a double even though 6 is a valid sum; the empty
        // role_id does not change the reported tip.
        assertEquals("订单金额数据类型不对，正确是double", tip(ActionType.Action_Pay, m));
        m = order();
        m.put("cp_server_id", 0);
        // The range checks come last: server id 1 passes and 0 fails.
        assertEquals("服务器ID不能小于1", tip(ActionType.Action_Pay, m));
        m = order();
        m.put("pay_money", -0.01);
        // Any negative amount fails, even one cent below zero.
        assertEquals("订单金额不能小于0", tip(ActionType.Action_Pay, m));
    }

    @Test
    public void roleRulesCoverVipAndServerNameForAllThreeReports() {
        // The same four expectations hold for the create-role, level-up and enter-server reports.
        for (ActionType type : new ActionType[] {ActionType.Action_UpLoadCreateRole, ActionType.Action_UpLoadLevelUp,
                ActionType.Action_UpLoadEnterServer}) {
            assertEquals("", tip(type, role()));
            Map<String, Object> m = role();
            m.remove("vip_level");
            assertEquals("VIP等级未传递", tip(type, m));
            m = role();
            m.put("vip_level", -1);
            assertEquals("Vip等级不能小于0", tip(type, m));
            m = role();
            m.put("cp_server_name", "");
            assertEquals("服务器名不能传空字符串", tip(type, m));
        }
        // Login has nothing to check, so even a null map passes.
        assertEquals("", tip(ActionType.Action_Login, null));
    }

    /**
     * Splits the built body on & and then on the first =, so an = inside a value survives, and
     * URL-decodes each value once.
     */
    private static Map<String, String> body(Map<String, Object> params) throws Exception {
        Map<String, String> body = new HashMap<>();
        for (String pair : MjhParamsFor.BuildUrlString(null, params).split("&")) {
            String[] kv = pair.split("=", 2);
            body.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return body;
    }

    @Test
    public void theBodyCarriesDataEncodedTwiceAndTheSortedPairsSignedWithTheAppKey() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("role_level", 18);
        params.put("goods_name", "钻石 & 金币");
        MjhComm.Appkey = "K9";
        Map<String, String> body = body(params);
        JSONObject data = new JSONObject(URLDecoder.decode(body.get("data"), "UTF-8"));
        assertEquals("钻石 & 金币", data.getString("goods_name"));
        assertEquals(18, data.getInt("role_level"));
        assertEquals(MjhUtil.stringToMD5("goods_name=钻石 & 金币role_level=18K9"), body.get("sign"));
        MjhComm.Appkey = "";
        assertEquals("", body(params).get("sign"));
    }
}

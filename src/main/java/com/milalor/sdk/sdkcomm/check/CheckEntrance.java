/*
 * Validates the parameter map a caller passes with an SDK action and returns a CheckCpTurnNote
 * whose Code is Success or Error and whose Tip carries a Chinese message describing the first
 * problem found. CheckCpParams dispatches on the action type: the pay action goes to
 * CheckPayParams, the three role upload actions go to CheckRoleParams, and every other action is
 * returned as Success without any checks. Both checkers run four passes in a fixed order: key
 * present, value non-null, exact boxed type, then range or non-empty. Each returns on the first
 * failure, so later passes can call toString and parse without guarding.
 */
package com.milalor.sdk.sdkcomm.check;

import com.milalor.sdk.sdkcomm.check.CheckCpTurnNote.CpParamsCode;
import com.milalor.sdk.sdkcomm.inf.MjhActionCall;

import java.util.Map;

/**
 * Holds only static methods and no fields, so calls share no state with one another.
 */
public class CheckEntrance
{
    /**
     * 检测CP传入的参数
     */
    public static CheckCpTurnNote CheckCpParams(MjhActionCall.ActionType eActionType, Map<String, Object> paramsMap)
    {
        // The default result is Success with an empty Tip. It is returned unchanged for any action
        // that reaches the default branch.
        CheckCpTurnNote check = new CheckCpTurnNote("", CpParamsCode.Success);
        switch (eActionType)
        {
            case Action_Pay:
                // The null-map check sits inside each handled case rather than before the switch,
                // so actions outside these cases accept a null map and still get Success.
                if (paramsMap == null)
                {
                    check.Code = CpParamsCode.Error;
                    check.Tip = "Map参数为空";
                    return check;
                }
                // The checker's own note replaces the default one, so its Code and Tip are what
                // the caller sees.
                check = CheckPayParams(paramsMap);
                break;

            // These three cases fall through to one shared body, so entering the game, levelling
            // up and entering a server all require the same six role fields.
            case Action_UpLoadCreateRole:   //进游戏创建角色
            case Action_UpLoadLevelUp:      //升级
            case Action_UpLoadEnterServer:  //进服
                if (paramsMap == null)
                {
                    check.Code = CpParamsCode.Error;
                    check.Tip = "Map参数为空";
                    return check;
                }
                check = CheckRoleParams(paramsMap);
                break;

            default:
                break;
        }

        return check;
    }

    //充值参数检测，结果错误需用户手动修复传参
    private static CheckCpTurnNote CheckPayParams(Map<String, Object> paramsMap)
    {
        // Ten keys are required for a payment. They are checked in the same order within every
        // pass, so when several are wrong, the tip names the earliest one in this list.
        CheckCpTurnNote check = new CheckCpTurnNote("", CpParamsCode.Success);
        // containsKey separates an absent key from a key mapped to null, so the two cases get
        // different tips. For example, "role_id" mapped to null passes this pass and fails later
        // with the "不能传null" message.
        if (!paramsMap.containsKey("role_id"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID未传递";
            return check;
        }

        if (!paramsMap.containsKey("role_name"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名未传递";
            return check;
        }

        if (!paramsMap.containsKey("role_level"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级未传递";
            return check;
        }

        if (!paramsMap.containsKey("cp_server_id"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID未传递";
            return check;
        }

        if (!paramsMap.containsKey("goods_id"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品ID未传递";
            return check;
        }

        if (!paramsMap.containsKey("goods_name"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品名称未传递";
            return check;
        }

        if (!paramsMap.containsKey("goods_desc"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品描述未传递";
            return check;
        }

        if (!paramsMap.containsKey("cp_order_id"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单ID未传递";
            return check;
        }

        if (!paramsMap.containsKey("cp_ext"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单拓展信息未传递";
            return check;
        }

        if (!paramsMap.containsKey("pay_money"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单金额未传递";
            return check;
        }

        // All keys are known to be present from here on, so a null from get can only mean the
        // caller stored null explicitly.
        if (paramsMap.get("role_id") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID不能传null";
            return check;
        }

        if (paramsMap.get("role_name") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名不能传null";
            return check;
        }

        if (paramsMap.get("role_level") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级不能传null";
            return check;
        }

        if (paramsMap.get("cp_server_id") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID不能传null";
            return check;
        }

        if (paramsMap.get("goods_id") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品ID不能传null";
            return check;
        }

        if (paramsMap.get("goods_name") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品名不能传null";
            return check;
        }

        if (paramsMap.get("goods_desc") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品描述不能传null";
            return check;
        }

        if (paramsMap.get("cp_order_id") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单ID不能传null";
            return check;
        }

        if (paramsMap.get("cp_ext") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品拓展信息不能传null";
            return check;
        }

        if (paramsMap.get("pay_money") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单金额不能传null";
            return check;
        }

        // instanceof requires the exact boxed class, with no numeric widening. For example,
        // pay_money given as the int literal 6 is autoboxed to Integer and fails the Double check
        // below, and a Long role_level fails the Integer check.
        if (!(paramsMap.get("role_id") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("role_name") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("role_level") instanceof Integer))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级数据类型不对，正确是int";
            return check;
        }

        if (!(paramsMap.get("cp_server_id") instanceof Integer))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID数据类型不对，正确是int";
            return check;
        }

        if (!(paramsMap.get("goods_id") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品ID数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("goods_name") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品名称数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("goods_desc") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品描述数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("cp_order_id") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单ID数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("cp_ext") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单拓展信息数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("pay_money") instanceof Double))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单金额数据类型不对，正确是double";
            return check;
        }

        // Every value is now non-null and of the checked type, so toString cannot throw. For
        // String values, toString returns the string itself, so this compares the caller's text
        // directly with "".
        if (paramsMap.get("role_id").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID不能传空字符串";
            return check;
        }

        if (paramsMap.get("role_name").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名不能传空字符串";
            return check;
        }

        // toString followed by parseInt round-trips the Integer's value, so the parse cannot fail
        // here. Level 0 is accepted and -1 is rejected.
        if (Integer.parseInt(paramsMap.get("role_level").toString()) < 0)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级不能小于0";
            return check;
        }

        // The lower bound for the server ID is 1, not 0. For example, cp_server_id = 0 fails with
        // "服务器ID不能小于1" while 1 passes.
        if (Integer.parseInt(paramsMap.get("cp_server_id").toString()) < 1)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID不能小于1";
            return check;
        }

        if (paramsMap.get("goods_id").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品ID不能传空字符串";
            return check;
        }

        if (paramsMap.get("goods_name").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品名称不能传空字符串";
            return check;
        }

        if (paramsMap.get("goods_desc").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "商品描述不能传空字符串";
            return check;
        }

        // cp_ext has no empty-string pass, so "" is accepted for it once it is present, non-null
        // and a String.
        if (paramsMap.get("cp_order_id").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单ID不能传空字符串";
            return check;
        }

        // Double.toString followed by parseDouble round-trips the value, so an amount of 0.0
        // passes and -0.01 is rejected.
        if (Double.parseDouble(paramsMap.get("pay_money").toString()) < 0)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "订单金额不能小于0";
            return check;
        }

        // Only reached when all forty checks have passed, so the note still holds the Success code
        // and the empty Tip set at the top.
        return check;
    }

    //用户信息检测
    private static CheckCpTurnNote CheckRoleParams(Map<String, Object> paramsMap)
    {
        // Role reporting needs six keys: the payment's role and server ID fields plus vip_level
        // and cp_server_name. No goods or amount fields are required.
        CheckCpTurnNote check = new CheckCpTurnNote("", CpParamsCode.Success);
        // The same four passes as the payment check apply, in the same order. A missing key is
        // therefore always reported before a null or a wrongly typed value, even if the missing
        // key comes later in the list.
        if (!paramsMap.containsKey("role_id"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID未传递";
            return check;
        }

        if (!paramsMap.containsKey("role_name"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名未传递";
            return check;
        }

        if (!paramsMap.containsKey("role_level"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级未传递";
            return check;
        }

        if (!paramsMap.containsKey("vip_level"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "VIP等级未传递";
            return check;
        }

        if (!paramsMap.containsKey("cp_server_id"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID未传递";
            return check;
        }

        if (!paramsMap.containsKey("cp_server_name"))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器名未传递";
            return check;
        }

        // Keys are known to exist here, so each null tip means an explicit null value was passed.
        if (paramsMap.get("role_id") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID不能传null";
            return check;
        }

        if (paramsMap.get("role_name") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名不能传null";
            return check;
        }

        if (paramsMap.get("role_level") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级不能传null";
            return check;
        }

        if (paramsMap.get("vip_level") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "Vip等级不能传null";
            return check;
        }

        if (paramsMap.get("cp_server_id") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID不能传null";
            return check;
        }

        if (paramsMap.get("cp_server_name") == null)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器名不能传null";
            return check;
        }


        // vip_level, like role_level and cp_server_id, must be a boxed Integer exactly. A Long or
        // a numeric String is rejected with the "正确是int" tip.
        if (!(paramsMap.get("role_id") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("role_name") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名数据类型不对，正确是string";
            return check;
        }

        if (!(paramsMap.get("role_level") instanceof Integer))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级数据类型不对，正确是int";
            return check;
        }

        if (!(paramsMap.get("vip_level") instanceof Integer))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "Vip等级数据类型不对，正确是int";
            return check;
        }

        if (!(paramsMap.get("cp_server_id") instanceof Integer))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID数据类型不对，正确是int";
            return check;
        }

        if (!(paramsMap.get("cp_server_name") instanceof String))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器名数据类型不对，正确是string";
            return check;
        }


        // Non-null and correctly typed values are guaranteed from here, so the toString and
        // parseInt calls below cannot throw.
        if (paramsMap.get("role_id").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色ID不能传空字符串";
            return check;
        }

        if (paramsMap.get("role_name").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色名不能传空字符串";
            return check;
        }

        if (Integer.parseInt(paramsMap.get("role_level").toString()) < 0)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "角色等级不能小于0";
            return check;
        }

        // VIP level 0 is allowed. Only negative values fail, matching the bound on role level.
        if (Integer.parseInt(paramsMap.get("vip_level").toString()) < 0)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "Vip等级不能小于0";
            return check;
        }

        // As in the payment check, the server ID must be at least 1.
        if (Integer.parseInt(paramsMap.get("cp_server_id").toString()) < 1)
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器ID不能小于1";
            return check;
        }

        // The server name is the one field this checker rejects as an empty string besides role_id
        // and role_name.
        if (paramsMap.get("cp_server_name").toString().equals(""))
        {
            check.Code = CpParamsCode.Error;
            check.Tip = "服务器名不能传空字符串";
            return check;
        }

        // Reached only when every role check has passed, so the default Success note is returned
        // as created.
        return check;
    }
}

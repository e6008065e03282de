/*
 * Result of a permission check for a prop and product type. toString writes it as a JSON object in
 * which Authorized is always present and a null PropID or ProductType is omitted.
 */
package com.garreren.gsdk.core.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试玩权限结果
 */
public class AuthPermissionResultInfo
{
    public boolean Authorized;
    public String PropID;
    public String ProductType;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("Authorized", Authorized);
            obj.put("PropID", PropID);
            obj.put("ProductType", ProductType);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}

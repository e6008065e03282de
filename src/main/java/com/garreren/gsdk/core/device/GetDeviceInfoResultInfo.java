/*
 * Device-info result holding only a status, Failed by default, written by toString as a JSON
 * object with a Status key.
 */
package com.garreren.gsdk.core.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息结果
 */
public class GetDeviceInfoResultInfo
{
    public EGetDeviceInfoStatus Status = EGetDeviceInfoStatus.Failed;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("Status", Status);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}

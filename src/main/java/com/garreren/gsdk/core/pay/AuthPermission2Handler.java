/*
 * Receives an integer result code from the second permission flow.
 */
package com.garreren.gsdk.core.pay;

public interface AuthPermission2Handler
{
    void Callback(int code);
}
